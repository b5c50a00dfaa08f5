/*
 * Fakes JPush deliveries by broadcasting the received-message action with the app key and a JSON
 * payload. It then checks the notifications, dialogs, started screens and session state that
 * follow. Robolectric only records started services, so the tests build ConmunicateService from
 * its recorded intent and start it by hand. Debug mode makes the alias results readable from the
 * "JPush" log tag. Tests that need the app in front first set its running process and task.
 */
package com.rennevel.smarkparking.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.MessageManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.MainActivity;
import com.rennevel.smarkparking.activities.LogInActivity;
import com.rennevel.smarkparking.activities.ShowFirstActivity;
import com.rennevel.smarkparking.activities.TestMessageActivity;
import com.rennevel.smarkparking.receivers.SystemMessageNotificationReceiver;
import com.rennevel.smarkparking.services.ConmunicateService;
import com.ruilang.smarkparking.R;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** JPush messages through LBJPushReceiver and SystemMessageNotificationReceiver, the notification tap, the push alias. */
public class PushTest extends AppTest {

    /** JPush delivering a custom message {evnflag, message} to the app. */
    private void push(int evnflag, String message) throws Exception {
        // setPackage keeps the broadcast within this app's receivers, and idle(0) then runs what
        // they post to the main looper.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.APPKEY", app.getString(R.string.jpush_appkey))
                .putExtra(JPushInterface.EXTRA_MESSAGE, new JSONObject().put("evnflag", evnflag).put("message", message).toString()));
        idle(0);
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void pushInFrontNotifiesRefreshesTheDotShowsTheMaintenanceNoticeAndATapAsksToView() throws Exception {
        logIn("13700060003");
        appInFront(true);
        MainActivity main = open(MainActivity.class, null);
        View dot = main.findViewById(R.id.LeboTitleMainTop).findViewById(R.id.bvl);
        waitFor("unread dot", () -> dot.getVisibility() == View.VISIBLE);
        Result[] read = new Result[1];
        // Fetching the system list (type code 11) through the SDK counts as reading the welcome
        // message, so the next unread count comes back empty.
        new MessageManager(app).getPmessageByTypecode(AppApplication.getLoginUserId(), "11", 0, 20, new MessageManager.OnMessageResultListener<MessageManager.ResultPMessages>() {
            public void onMessageStart() {}
            public void onMessageResult(MessageManager.ResultPMessages r) { read[0] = r; }
        });
        waitFor("welcome message read elsewhere", () -> read[0] != null);

        // A push with evnflag -1 raises no notification, while evnflag 1 does.
        push(-1, "低于msg_type的消息");
        assertTrue(notifications().isEmpty());
        push(1, "您的车辆已出场");
        Notification shown = notifications().get(0);
        assertEquals("您的车辆已出场", shown.extras.getString(Notification.EXTRA_TEXT));
        // The notification's tap intent carries NOTIFY_ACTION.
        assertEquals(SystemMessageNotificationReceiver.NOTIFY_ACTION, shadowOf(shown.contentIntent).getSavedIntent().getAction());
        // The push makes the main screen ask for the unread count again, and since the welcome
        // message was read above, the dot goes.
        waitFor("unread count asked again: no dot", () -> dot.getVisibility() != View.VISIBLE);

        push(1, "维护消息通知");
        // A second of looper time lets the posted dialog show.
        idle(1000);
        assertEquals("维护消息通知", dialogText(android.R.id.message));
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        // Confirming opens the message centre.
        started(TestMessageActivity.class);

        // With the app's task in front, tapping the first notification asks whether to view the
        // message. The app is brought forward rather than started from its launcher screen.
        shown.contentIntent.send();
        idle(1000);
        assertEquals("您有新的消息，是否查看？", dialogText(android.R.id.message));
        assertFalse("brought to front, not started again", hasStarted(ShowFirstActivity.class));
    }

    @Test
    public void tappingTheNotificationWithTheAppClosedStartsItAtTheLauncherAndLeadsToLogin() throws Exception {
        // No login and no foreground process or task, so the app counts as closed.
        push(1, "您预约的车位即将到期");
        notifications().get(0).contentIntent.send();
        idle(0);
        // The launch intent marks that it came from a notification. Main, opened with the same
        // extras and no session, moves on to login.
        Intent start = started(ShowFirstActivity.class);
        assertTrue(start.getBooleanExtra("NOTIFICATION_MESSAGE", false));
        open(MainActivity.class, new Intent(app, MainActivity.class).putExtras(start));
        started(LogInActivity.class);
    }

    @Test
    public void forcedLogoutEndsTheSessionClearsTheAliasAndAsksForLoginAgain() throws Exception {
        logIn("13700060005");
        JPushInterface.setDebugMode(true);
        appInFront(true);
        open(MainActivity.class, null);
        // Runs the service the main screen started; the service binds the push alias.
        Robolectric.buildService(ConmunicateService.class, startedService(ConmunicateService.class)).create().startCommand(0, 1);
        idle(0);
        push(1, "您的帐号已在另一台设备登录，您已被强制下线！");
        assertEquals(SystemMessageNotificationReceiver.CLICK_QUITE_ACTION, shadowOf(notifications().get(0).contentIntent).getSavedIntent().getAction());
        assertFalse(AppApplication.isLoggedIn());
        // Auto login is turned off in the log_state preferences.
        assertFalse(app.getSharedPreferences("log_state", Context.MODE_PRIVATE).getBoolean("auto_log_in", true));
        assertEquals(ConmunicateService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        List<ShadowLog.LogItem> jpush = ShadowLog.getLogsForTag("JPush");
        // The last alias call sets an empty alias with no tags and gets result 0.
        assertEquals("alias  tags []: 0", jpush.get(jpush.size() - 1).msg);
        // The app restarts main with NOTIFICATION_RELOG, and main passes the flag on to the login
        // screen.
        Intent relog = started(MainActivity.class);
        assertTrue(relog.getBooleanExtra("NOTIFICATION_RELOG", false));
        open(MainActivity.class, relog);
        idle(1000);
        assertTrue(started(LogInActivity.class).getBooleanExtra("NOTIFICATION_RELOG", false));
    }

    @Test
    public void aliasIsBoundToTheUserAndRetriedAMinuteAfterATimeout() throws Exception {
        logIn("13700060006");
        JPushInterface.setDebugMode(true);
        // Without Wi-Fi the first alias attempt fails, and the service schedules message 1001 on
        // its handler.
        wifi(false);
        open(MainActivity.class, null);
        Intent bind = startedService(ConmunicateService.class);
        // The service receives the phone number as username and the device id as deviceid.
        assertEquals("13700060006", bind.getStringExtra("username"));
        Robolectric.buildService(ConmunicateService.class, bind).create().startCommand(0, 1);
        idle(0);
        assertTrue("retry scheduled", ConmunicateService.UIHandler.hasMessages(1001));
        wifi(true);
        // At 59 s the retry is still pending; 1 s later it has run, so the retry comes a minute
        // after the failure.
        idle(59000);
        assertTrue(ConmunicateService.UIHandler.hasMessages(1001));
        idle(1000);
        assertFalse(ConmunicateService.UIHandler.hasMessages(1001));
        List<ShadowLog.LogItem> jpush = ShadowLog.getLogsForTag("JPush");
        // The tags are the device id with its colons removed. The attempt made without Wi-Fi
        // logged 6002, and the retry logged 0.
        String tags = bind.getStringExtra("deviceid").replace(":", "");
        assertEquals("alias 13700060006 tags [" + tags + "]: 6002", jpush.get(jpush.size() - 2).msg);
        assertEquals("alias 13700060006 tags [" + tags + "]: 0", jpush.get(jpush.size() - 1).msg);
    }
}
