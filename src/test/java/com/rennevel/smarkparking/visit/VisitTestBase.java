/*
 * Provides the visit tests' shared harness. It sets up the application and test backend per test,
 * and a logged-in user whose phone and id later calls reuse. Direct VisitManager calls seed and
 * read server state, and further helpers open, follow and poke screens under Robolectric. Server
 * answers come back through listeners, so Answer and await poll the main looper until a value or
 * condition arrives. logIn must run before any helper that sends role or phone, and every screen
 * built by open is torn down after the test.
 */
package com.rennevel.smarkparking.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.datas.VUserUtil;
import com.rennevel.sdk.datas.VisitInfoUtil;
import com.rennevel.sdk.managers.LogInManager;
import com.rennevel.sdk.managers.VisitManager;
import com.rennevel.smarkparking.AppTestRunner;
import com.rennevel.smarkparking.TestUsers;
import com.rennevel.smarkparking.activities.VisitManageActivity;
import com.rennevel.smarkparking.components.ButtonRetangle2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import server.TestBackend;

/** A user logged in as LogInActivity does it, and the screens opened as the app opens them (closed after each test). */
@RunWith(AppTestRunner.class)
public abstract class VisitTestBase {
    BackendServer server;
    Application app;
    /**
     * Both phone and role are set by logIn. role holds the user's id and is sent as the uid in the
     * VisitManager calls.
     */
    String phone, role;
    /**
     * Holds the controllers of every screen built by open, so closeScreens can take each one
     * through pause, stop and destroy.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startBackend() {
        app = RuntimeEnvironment.getApplication();
        server = TestBackend.get();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /**
     * Polls up to 1000 rounds. Each round advances the main looper by 50 ms and sleeps 10 ms of
     * real time, so the wait is at most about 50 s of looper time and 10 s of wall time. The
     * condition is checked once more in the assert, so one that turns true in the last round still
     * passes.
     */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int n = 0; !done.getAsBoolean() && n < 1000; n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(what, done.getAsBoolean());
    }

    static final class Answer<T> {
        /**
         * volatile because the listener can set the value on a different thread from the test's. A
         * listener that answers null leaves get waiting until it times out.
         */
        volatile T value;

        T get() throws InterruptedException {
            await("no answer from the server", () -> value != null);
            return value;
        }
    }

    /** A new account, logged in through LogInManager; the session kept as LogInResultListener keeps it. */
    void logIn(String phone) throws InterruptedException {
        // TestUsers creates and logs in the account with a fixed password, and the returned user's
        // id becomes role.
        VUserUtil.VUser user = TestUsers.logIn(server, phone, "secret123");
        this.phone = phone;
        role = user.id;
    }

    /** VisitRequestActivity's call: applyForJurisdiction(role, pid, real name). */
    Result apply(String pid) throws InterruptedException {
        Answer<Result> a = new Answer<>();
        new VisitManager(app).applyForJurisdiction(role, pid, "张三", new VisitManager.OnVisitManageResultListener<Result>() {
            public void onVisitManageResult(Result r) { a.value = r; }
            public void onVisitManageStart() {}
        });
        return a.get();
    }

    /** Applied for visitors at lot pid and approved by the operator. */
    void permitted(String pid) throws InterruptedException {
        // The test stops here unless both the request and the approval succeed.
        assertEquals(0, apply(pid).retCode);
        assertTrue(server.approveVisitRequest(phone, pid, true));
    }

    List<VisitInfoUtil.VisitManage> permits() throws InterruptedException {
        Answer<VisitManager.ResultVisitManage> a = new Answer<>();
        // Reads page 0 of the user's permits, which includes pending parks as well as permitted
        // ones; the permission test reads a pending L4 from it.
        new VisitManager(app).requestVisitmanages(role, 0, new VisitManager.OnVisitManageResultListener<VisitManager.ResultVisitManage>() {
            public void onVisitManageResult(VisitManager.ResultVisitManage r) { a.value = r; }
            public void onVisitManageStart() {}
        });
        return a.get().data;
    }

    /** The server's picture templates of a type (1 welcome, 2 farewell), as the picture pickers get them. */
    List<String> pictures(int type) throws InterruptedException {
        Answer<VisitManager.ResultVisitPic> a = new Answer<>();
        // Passing null asks for every type. The first entry with the wanted type is returned, and
        // the helper fails if there is none.
        new VisitManager(app).getVisitPic(null, new VisitManager.OnVisitManageResultListener<VisitManager.ResultVisitPic>() {
            public void onVisitManageResult(VisitManager.ResultVisitPic r) { a.value = r; }
            public void onVisitManageStart() {}
        });
        for (VisitInfoUtil.VisitPic p : a.get().data) if (p.type == type) return p.content;
        throw new AssertionError("no pictures of type " + type);
    }

    /** type "1": pending appointments; "0": overdue or completed ones. */
    List<VisitInfoUtil.VisitHistory> visits(String type) throws InterruptedException {
        Answer<VisitManager.ResultVisitHistory> a = new Answer<>();
        // Only page 0 is read.
        new VisitManager(app).getVisithistory(role, type, 0, new VisitManager.OnVisitManageResultListener<VisitManager.ResultVisitHistory>() {
            public void onVisitManageResult(VisitManager.ResultVisitHistory r) { a.value = r; }
            public void onVisitManageStart() {}
        });
        return a.get().data;
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the screen through create, start and resume. intent may be null for a screen
        // opened with no extras.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The screen that from started, opened with the intent it was started with. */
    <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Each call takes the next started intent from the screen's queue, so two follows on the
        // same screen read two successive starts.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    static void click(Activity a, int id) {
        // ButtonRetangle2 is a container, so the click goes to its first child.
        View v = a.findViewById(id);
        (v instanceof ButtonRetangle2 ? ((ViewGroup) v).getChildAt(0) : v).performClick();
    }

    /**
     * setText still runs the field's input filters, and that is where the 50-character cap shows
     * up.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** VisitManageActivity, opened from the grid (no extras), once its first page is shown. */
    VisitManageActivity manage() throws InterruptedException {
        VisitManageActivity manage = open(VisitManageActivity.class, null);
        // The latest dialog is the screen's loading dialog, and once it is hidden the first page
        // has been loaded.
        await("parks listed", () -> !ShadowDialog.getLatestDialog().isShowing());
        return manage;
    }

    static int rows(ListView l) {
        // The adapter counts XListView's header and footer rows, so they are subtracted; for
        // example, a count of 3 with one header and one footer gives 1.
        return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    /** Row index of a list with the XListView header in front. */
    static View row(ListView list, int index) {
        // A fresh row view is built from the adapter on each call, so index 0 is always the first
        // data row.
        return list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
    }

    /** The question the shown dialog asks; then one of its buttons pressed (the click arrives through the main looper). */
    static String answer(int button) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The question is read before the click, because the click can dismiss the dialog.
        String question = text(d.getWindow().getDecorView(), android.R.id.message);
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return question;
    }

    static String toast() {
        // This returns the latest toast of the whole test, which can be one left over from an
        // earlier step.
        return ShadowToast.getTextOfLatestToast();
    }

    String string(int id) {
        return app.getString(id);
    }
}
