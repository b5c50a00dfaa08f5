/*
 * Gives the account tests helpers that act like a user: start screens, tap, type, read text,
 * follow started intents and wait for answers from the test backend. Waiting always works by
 * advancing the main looper's clock in small steps with short real sleeps between them, so that
 * background network threads can deliver their results. signUp, loggedIn and personalInfo build on
 * the lower helpers to create accounts and reach logged-in screens through the app's own SDK calls
 * and login screen.
 */
package com.rennevel.smarkparking.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennevel.sdk.datas.DataUtil;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.RegisterManager;
import com.rennevel.sdk.managers.UserInfoManager;
import com.rennevel.smarkparking.MainActivity;
import com.rennevel.smarkparking.activities.LogInActivity;
import com.rennevel.smarkparking.activities.PersonalInformationActivity;
import com.rennevel.smarkparking.components.ButtonRetangle2;
import com.ruilang.smarkparking.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import server.TestBackend;

/** What the account tests do as a user: wait for the server's answer, type, click, read. */
final class Ui {
    /**
     * The shared backend, used to read verification codes and received feedback.
     */
    static final BackendServer SERVER = TestBackend.get();

    /**
     * Polls done up to 300 times. Each miss advances the main looper 50 ms and sleeps 10 ms of
     * real time, so about 15 s of looper time pass before the named assertion fails.
     */
    static void waitUntil(String what, BooleanSupplier done) {
        boolean ok = false;
        // The condition is checked before any idling, so one that already holds returns without
        // advancing the clock.
        for (int i = 0; i < 300 && !(ok = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The real sleep lets threads outside the main looper, such as network callbacks,
                // make progress.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(what, ok);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** A tap; a ButtonRetangle2 passes it to its inner button. */
    static void click(View root, int id) {
        View v = root.findViewById(id);
        // A ButtonRetangle2 is a ViewGroup whose first child holds the click handler. performClick
        // returns true only when a listener ran, so a tap on a view without one fails the test.
        assertTrue(((v instanceof ButtonRetangle2) ? ((ViewGroup) v).getChildAt(0) : v).performClick());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The page that a web view or the browser gets from url. */
    static String page(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static View root(Activity a) {
        // The decor view includes the whole window, so ids anywhere on the screen can be found
        // from it.
        return a.getWindow().getDecorView();
    }

    static void waitToast(String text) {
        // String.valueOf turns a missing toast into "null", so the comparison never fails on a
        // null text.
        waitUntil("toast " + text, () -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A new account, through the SDK as the register screen calls it. */
    static void signUp(String phone, String pwd) {
        // Index 0 marks that the code request answered, index 1 that registration succeeded.
        boolean[] done = new boolean[2];
        new UserInfoManager(app()).checkPersonalUserByPhoneno(phone, new UserInfoManager.OnUserInfoResultListener<DataUtil.ResultVFCode>() {
            public void onUserInfoResult(DataUtil.ResultVFCode r) { done[0] = true; }
            public void onUserInfoStart() {}
        });
        waitUntil("code sent", () -> done[0]);
        // Registers with the verification code read back from the backend for this phone and the
        // "reg" purpose.
        new RegisterManager(app()).registerPersonalUser(phone, pwd, SERVER.lastCode(phone, "reg"), new RegisterManager.OnRegisterResultListener<Result>() {
            // Only retcode 0 sets the flag, so a refused registration fails the wait below.
            public void onRegisterResult(Result r) { done[1] = r.retCode == 0; }
            public void onRegisterStart() {}
        });
        waitUntil("registered", () -> done[1]);
    }

    static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // setup drives the activity through create, start and resume, so its views exist and its
        // start-up requests are sent.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The started activity's intent, checked to be for the given screen. */
    static Intent next(Activity from, Class<?> screen) {
        Intent i = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // checked only once.
        assertTrue("started " + i, i != null && screen.getName().equals(i.getComponent().getClassName()));
        return i;
    }

    /** Log in on the login screen; it finishes on success. */
    static void logIn(LogInActivity login, String phone, String pwd) {
        type(root(login), R.id.editLoginUserName, phone);
        type(root(login), R.id.editLoginPassword, pwd);
        click(root(login), R.id.btnLogIn);
    }

    /** The main screen with the Mine tab shown. */
    static ActivityController<MainActivity> mineTab() {
        ActivityController<MainActivity> main = start(MainActivity.class, new Intent(app(), MainActivity.class));
        // The Mine tab is the right button of the bottom title bar, and 100 ms of idling lets the
        // tab switch take effect.
        click(main.get().findViewById(R.id.LeboTitleMainBottom), R.id.btn_tittle_Right);
        idle(100);
        return main;
    }

    /** A new account, logged in on the login screen. */
    static void loggedIn(String phone, String pwd) {
        signUp(phone, pwd);
        LogInActivity login = start(LogInActivity.class, new Intent(app(), LogInActivity.class)).get();
        logIn(login, phone, pwd);
        // Login is done once the login screen finishes on its own.
        waitUntil("logged in", login::isFinishing);
    }

    /** Personal information, once the server's answer fills it. */
    static PersonalInformationActivity personalInfo(String phone) {
        PersonalInformationActivity info = start(PersonalInformationActivity.class, new Intent(app(), PersonalInformationActivity.class)).get();
        // Waits for the masked phone, for example "13700000011" shown as "137****0011", which
        // appears only once the server's answer has filled the fields.
        waitUntil("fields", () -> text(root(info), R.id.tvPersonalPhone).equals(phone.substring(0, 3) + "****" + phone.substring(7)));
        return info;
    }
}
