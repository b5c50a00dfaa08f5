/*
 * Tests the account session over a live test backend: logging out from the personal information
 * screen, a forced logout after a login on another device, and silent re-login when a session
 * stops being accepted. Each test signs up a fresh phone number through Ui, logs in, and then
 * drives the screens as a user would. Some tests change server state with raw HTTP calls made
 * beside the app's own client. The tests then poll the main looper until the app reacts. A setup
 * step before each test fakes the device task list so that code reading it sees the main screen on
 * top.
 */
package com.rennevel.smarkparking.account;

import static com.rennevel.smarkparking.account.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rennevel.sdk.PasswordUtil;
import com.rennevel.sdk.clients.BaseClient;
import com.rennevel.sdk.datas.UrlUtil;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.AppTestRunner;
import com.rennevel.smarkparking.MainActivity;
import com.rennevel.smarkparking.activities.LogInActivity;
import com.rennevel.smarkparking.activities.PersonalInformationActivity;
import com.rennevel.smarkparking.util.DeviceUtils;
import com.ruilang.smarkparking.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;
import server.TestBackend;

/** Job 4: log out, forced logout, silent re-login (the forced-logout push: messages.PushTest). */
@RunWith(AppTestRunner.class)
public class SessionTest {
    @Before
    public void freshStart() {
        TestBackend.get();
        // the device's task list, as the receivers read it: the app's main screen
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Top and base activity are the same component, so a check against either one finds the
        // main screen.
        task.topActivity = task.baseActivity = new ComponentName(app(), MainActivity.class);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** A request to the server from outside this app. */
    private static void serverCall(String path, String form) throws IOException {
        // Posts straight to the loopback backend under /api/lbrest/, so the app's session and
        // headers play no part in this request.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + BackendServer.PORT + "/api/lbrest/" + path).openConnection();
        // Enabling output makes HttpURLConnection send a POST with the form as its body.
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // Reading the response is what sends the request, and any answer other than retcode 0
        // fails the test at once.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"retcode\":0"));
    }

    private static View openPersonalInfo() {
        // Returns the decor view of a fully set-up personal information screen, whose start sends
        // the request that meets the current session.
        return root(start(PersonalInformationActivity.class, new Intent(app(), PersonalInformationActivity.class)).get());
    }

    @Test
    public void logOutFromPersonalInformationEndsSessionAndMineAsksToLogIn() {
        loggedIn("13700000011", "secret11");
        ActivityController<MainActivity> tab = mineTab();
        View mine = root(tab.get());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_information).getVisibility());
        // Puts the main screen into the background, as another screen would, so that it can be
        // restarted later with a new intent.
        tab.pause().stop();
        PersonalInformationActivity info = personalInfo("13700000011");
        click(root(info), R.id.btnExit);
        waitUntil("back to main", info::isFinishing);
        Intent main = next(info, MainActivity.class);
        // The flags must be exactly CLEAR_TOP and nothing else.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
        assertFalse(AppApplication.isLoggedIn());
        // The default is true, so a missing key fails the check just as a stored true would.
        assertFalse(app().getSharedPreferences("log_state", Context.MODE_PRIVATE).getBoolean("auto_log_in", true));

        // singleTop: the same main screen comes back, its Mine tab already logged out
        tab.newIntent(main).restart().start().resume();
        // The view found before logging out is reused, which proves the same main screen instance
        // was updated rather than a new one built.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_login).getVisibility());
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.rl_information).getVisibility());
    }

    /** MainActivity restarted with NOTIFICATION_RELOG opens login with the warning. */
    private static void assertSentToLogInWithWarning() {
        Intent[] started = new Intent[1];
        // The started-intent slot is a one-element array because the lambda cannot assign a local
        // variable. Reading the queue from the application catches a start made from any context.
        waitUntil("main restarted", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent relog = started[0];
        assertFalse(AppApplication.isLoggedIn());
        // A default of true makes an absent key fail, so auto login must have been stored as
        // false.
        assertFalse(app().getSharedPreferences("log_state", Context.MODE_PRIVATE).getBoolean("auto_log_in", true));
        assertEquals(MainActivity.class.getName(), relog.getComponent().getClassName());
        assertTrue(relog.getBooleanExtra("NOTIFICATION_RELOG", false));
        MainActivity main = start(MainActivity.class, relog).get();
        // Gives the restarted main screen 1000 ms of looper time to react to the extra and open
        // the login screen.
        idle(1000);
        Intent login = next(main, LogInActivity.class);
        start(LogInActivity.class, login);
        // The warning is the latest dialog shown, so it must come from the login screen just
        // started.
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertEquals(app().getString(R.string.prompt_message), ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void loggedInOnAnotherPhoneTheAutoReloginAnswers200008AndForcesLogout() throws IOException {
        loggedIn("13700000012", "secret12");
        // The password is encoded with the app's own PasswordUtil, so the backend receives it as a
        // login from the app would send it.
        serverCall("unvld/login_enforce", "phoneno=13700000012&pwd=" + PasswordUtil.encode("secret12") + "&deviceid=other-phone");
        // Opening any screen that calls the server is enough, since that call's answer triggers
        // the forced logout.
        openPersonalInfo();
        assertSentToLogInWithWarning();
    }

    @Test
    public void expiredBadlySignedOrUnknownSessionIsRenewedSilently() throws IOException {
        loggedIn("13700000014", "secret14");
        // Three passes, one for each of the causes 100401, 100402 and 100403, all on the same
        // account and session chain.
        for (int cause = 100401; cause <= 100403; cause++) {
            // the phone's clock runs 20 minutes fast / its token no longer signs right / the server ended the session
            if (cause == 100401) BaseClient.setTimeOffset(app(), -20 * 60000L);
            // Putting a "0" in front of the stored token makes it differ from the one the server
            // issued.
            if (cause == 100402) UrlUtil.saveTokenId("0" + UrlUtil.getTokenId(app()), app());
            if (cause == 100403) serverCall("vld/loginout", "phoneno=13700000014&deviceid=" + DeviceUtils.getMacAddress2(app()));
            // Captured before the screen opens, so the wait below can see the token being
            // replaced.
            String token = UrlUtil.getTokenId(app());
            View first = openPersonalInfo();
            waitUntil("re-logged in after " + cause, () -> !token.equals(UrlUtil.getTokenId(app())));
            // the call that met the old session is made again, and so is the next one
            waitUntil("retried after " + cause, () -> "137****0014".equals(text(first, R.id.tvPersonalPhone)));
            // A second screen opened afterwards must fill its fields, so the renewed session also
            // serves later calls.
            personalInfo("13700000014");
            assertTrue(AppApplication.isLoggedIn());
        }
    }
}
