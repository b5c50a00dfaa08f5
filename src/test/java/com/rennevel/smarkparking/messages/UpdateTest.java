/*
 * Sets the version record on the test backend, opens the main screen and runs the
 * AutoDownloadApkService it started. It then checks the update dialog and what each button leads
 * to. A forced update is not cancelable and ends in ExitActivity, at once on Later or three
 * seconds after the download link opens. After a failed answer, or one with no newer version, the
 * service asks again about 30 s later. The version record is server state, so each test resets it
 * to 1.0.0 afterwards.
 */
package com.rennevel.smarkparking.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.rennevel.smarkparking.MainActivity;
import com.rennevel.smarkparking.activities.ExitActivity;
import com.rennevel.smarkparking.services.AutoDownloadApkService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import server.BackendServer;

/** AutoDownloadApkService started by the main screen: the server's version record, the update dialog, its buttons, asking again. */
public class UpdateTest extends AppTest {
    /**
     * The download link is served by the test backend on its own port.
     */
    static final String LINK = "http://127.0.0.1:" + BackendServer.PORT + "/img/download.png";

    @After
    public void currentVersionAgain() {
        server.setVersion("1.0.0", "当前版本", LINK, false);
    }

    /** The main screen in front and the update service it starts. */
    private void mainScreenChecksForUpdates() {
        open(MainActivity.class, null);
        // Started services are only recorded, so the service is built from its intent and started
        // by hand.
        Robolectric.buildService(AutoDownloadApkService.class, startedService(AutoDownloadApkService.class)).create().startCommand(0, 1);
    }

    private static String title() {
        // Returns the dialog's title from the AppCompat layout, or null when no dialog is showing.
        return dialogText(android.support.v7.appcompat.R.id.alertTitle);
    }

    @Test
    public void newerVersionIsOfferedAndUpdateOpensTheDownloadLink() throws Exception {
        server.setVersion("1.0.1", "修复了若干问题", LINK, false);
        mainScreenChecksForUpdates();
        waitFor("update dialog", () -> "发现新版本 V1.0.1".equals(title()));
        assertEquals("修复了若干问题", dialogText(android.R.id.message));
        assertTrue(shadowOf(dialog()).isCancelable());
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        // The link opens in the browser activity, matched by class name.
        Intent browser = started("com.android.browser.BrowserActivity");
        assertEquals(LINK, browser.getDataString());
        // An optional update opens the link without the delayed exit that a forced one has.
        idle(3000);
        assertFalse("no forced exit", hasStarted(ExitActivity.class));
    }

    @Test
    public void laterIgnoresAnOptionalUpdate() throws Exception {
        server.setVersion("1.0.1", "可选更新", LINK, false);
        mainScreenChecksForUpdates();
        waitFor("update dialog", () -> title() != null);
        clickDialog(AlertDialog.BUTTON_NEGATIVE);
        assertNull(dialog());
        idle(3000);
        assertFalse(hasStarted(ExitActivity.class));
    }

    @Test
    public void forcedUpdateCannotBeDismissedAndExitsTheApp() throws Exception {
        server.setVersion("1.1.0", "必须更新", LINK, true);
        mainScreenChecksForUpdates();
        waitFor("update dialog", () -> "发现新版本 V1.1.0".equals(title()));
        assertFalse(shadowOf(dialog()).isCancelable());
        clickDialog(AlertDialog.BUTTON_NEGATIVE);
        Intent exit = started(ExitActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, exit.getFlags());
    }

    @Test
    public void forcedUpdateOpensTheLinkAndExitsThreeSecondsLater() throws Exception {
        server.setVersion("1.1.0", "必须更新", LINK, true);
        mainScreenChecksForUpdates();
        waitFor("update dialog", () -> title() != null);
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(LINK, started("com.android.browser.BrowserActivity").getDataString());
        // At 2.9 s there is no exit yet; at 3 s ExitActivity starts.
        idle(2900);
        assertFalse(hasStarted(ExitActivity.class));
        idle(100);
        started(ExitActivity.class);
    }

    @Test
    public void aFailedAnswerIsAskedAgainHalfAMinuteLater() throws Exception {
        // Without Wi-Fi the first request fails. The newer version is set only afterwards, so only
        // the retry can see it.
        wifi(false);
        mainScreenChecksForUpdates();
        server.setVersion("1.0.1", "修复了若干问题", LINK, false);
        wifi(true);
        // At 29 s the retry has not run; waitFor then keeps idling in 50 ms steps until the dialog
        // shows.
        idle(29000);
        assertNull(dialog());
        waitFor("asked again: update dialog", () -> title() != null);
    }

    @Test
    public void noNewerVersionIsAskedAgainHalfAMinuteLater() throws Exception {
        mainScreenChecksForUpdates();
        // Two seconds of real time for the first answer; the current version raises no dialog.
        settle();
        assertNull("the current version is the newest", dialog());
        server.setVersion("1.0.1", "修复了若干问题", LINK, false);
        idle(29000);
        assertNull(dialog());
        waitFor("asked again: update dialog", () -> title() != null);
    }
}
