package com.rennevel.smarkparking.messages;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.rennevel.smarkparking.AppTestRunner;
import com.rennevel.smarkparking.TestUsers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.BackendServer;
import server.TestBackend;

/**
 * The shared backend, a user registered and logged in through the SDK as the app does, screens opened from the
 * intents the app sends (destroyed after the test), and what the system reports: tasks, processes, network.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    BackendServer server;
    Application app;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startBackend() {
        server = TestBackend.get();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void closeScreens() {
        Collections.reverse(screens);
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** The screen goes to the background and comes back. */
    void pauseAndResume(Activity screen) {
        for (ActivityController<?> controller : screens) if (controller.get() == screen) controller.pause().resume();
    }

    /** The intent of the next screen of this class the app starts (from a screen, a receiver or a service), waiting up to 20 s. */
    Intent started(Class<?> screen) throws InterruptedException {
        return started(screen.getName());
    }

    Intent started(String screen) throws InterruptedException {
        for (int n = 0; n < 2000; n++) {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen)) return next;
            }
            idle(50);
            Thread.sleep(10);
        }
        throw new AssertionError(screen + " not started");
    }

    /** Whether the app has started a screen of this class by now. */
    boolean hasStarted(Class<?> screen) {
        boolean found = false;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            found |= next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName());
        }
        return found;
    }

    /** The dialog in front, or null. */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Taps a button of the dialog in front (the dialog hands the tap on through the main looper). */
    static void clickDialog(int button) {
        ((AlertDialog) dialog()).getButton(button).performClick();
        idle(0);
    }

    static String dialogText(int id) {
        Dialog dialog = dialog();
        return dialog == null ? null : text(dialog.getWindow().getDecorView(), id);
    }

    /** The intent of the next service of this class the app started. */
    Intent startedService(Class<?> service) {
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (next.getComponent().getClassName().equals(service.getName())) return next;
        }
        throw new AssertionError(service.getSimpleName() + " not started");
    }

    /** Idles the main looper (where the SDK answers) until done holds, for up to 20 s. */
    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int n = 0; n < 2000 && !done.getAsBoolean(); n++) {
            idle(50);
            Thread.sleep(10);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** Runs what falls due for 2 s of real time: long enough for an HTTP round trip whose answer changes nothing on screen. */
    static void settle() throws InterruptedException {
        for (int n = 0; n < 100; n++) {
            idle(0);
            Thread.sleep(20);
        }
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The system's view of the app: its process in the foreground, with (or without) a task of its own. */
    void appInFront(boolean withTask) {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(am).setProcesses(Collections.singletonList(process));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        String owner = withTask ? app.getPackageName() : "com.android.launcher";
        task.id = 7;
        task.baseActivity = task.topActivity = new ComponentName(owner, owner + ".Main");
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    /** Wi-Fi connected or not (mobile data off), as ConnectivityManager reports it. */
    void wifi(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, connected, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setActiveNetworkInfo(connected ? wifi : null);
    }

    /** Registers the phone and logs in, keeping the session as LogInResultListener does. */
    void logIn(String phone) throws InterruptedException {
        TestUsers.logIn(server, phone, "secret123");
    }
}
