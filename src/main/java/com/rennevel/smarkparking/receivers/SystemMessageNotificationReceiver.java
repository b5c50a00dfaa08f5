/*
 * Handles the app's own message actions sent by LBJPushReceiver and by the notifications it
 * builds. The notify action brings an existing app task to front, or launches ShowFirstActivity
 * when none exists. The forced-quit action either posts a ReloginEvent or tears down the session
 * and logs out. The other-message action, while the app process is foreground, posts a
 * MessageCountEvent. The context and pendingMessage fields are set in onReceive and read later by
 * the delayed tasks.
 */
package com.rennevel.smarkparking.receivers;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.managers.LogInManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.MessageCountEvent;
import com.rennevel.smarkparking.ReloginEvent;
import com.rennevel.smarkparking.activities.ShowFirstActivity;
import com.rennevel.smarkparking.services.ConmunicateService;
import de.greenrobot.event.EventBus;

import java.util.List;

public class SystemMessageNotificationReceiver extends BroadcastReceiver {
    private static final String appPackage = AppApplication.packageName;
    public final static String NOTIFY_ACTION = AppApplication.packageName + ".action.message.notify";
    public static final String ENFORCE_QUITE_ACTION = AppApplication.packageName + ".action.message.enforce_quite";
    public static final String ENFORCE_OTHER_ACTION = AppApplication.packageName + ".action.message.enforce_other";

    public static final String CLICK_QUITE_ACTION = AppApplication.packageName + ".action.message.click_quite";

    private boolean appInForeground;
    Context context;
    /**
     * Set only by a foreground other-message broadcast and read one second later by
     * SystemMessageTask, so the task sends whatever the field holds when it runs.
     */
    String pendingMessage;// 保存收到的推送消息内容

    /**
     * Takes the single most recent task and compares the string form of its top component with
     * cmdName; with no task list it returns false.
     */
    public boolean isTopActivity(String cmdName, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        String cmpNameTemp = null;
        if (runningTaskInfos != null) {
            cmpNameTemp = (runningTaskInfos.get(0).topActivity).toString();
            Log.e("cmpNameTemp", "cmpNameTemp:" + cmpNameTemp);
        }
        if (cmpNameTemp == null) {
            return false;
        }
        return cmpNameTemp.equals(cmdName);
    }

    public static boolean firstActivityShown = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        Log.d("MsgNotificationReceiver", "MessageNotificationReceiver onReceive");
        if (intent.getAction().equals(NOTIFY_ACTION)) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Scans up to 100 tasks for one whose top and base activities both belong to this
            // package; the first match's id is kept for moveTaskToFront.
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
            appInForeground = false;
            Logger.debug("MsgNotificationReceiver", "list size = " + list.size());
            int taskid = 0;
            for (ActivityManager.RunningTaskInfo info : list) {
                if (info.topActivity.getPackageName().equals(appPackage)
                        && info.baseActivity.getPackageName().equals(appPackage)) {
                    appInForeground = true;
                    taskid = info.id;
                    Logger.debug("MsgNotificationReceiver", " taskid = " + taskid);
                    break;
                }
            }
            if (appInForeground) {
                // 应用已有任务栈时，将其移到前台
                am.moveTaskToFront(taskid, ActivityManager.MOVE_TASK_WITH_HOME);
                // The Handler binds to the looper of the thread running onReceive; one second
                // after the move, AppRunningCheckTask sends the is-app-running broadcast.
                new Handler().postDelayed(new AppRunningCheckTask( this), 1000);
                return;
            }

            // Reached only when no task of this app was found; while the static flag is true, no
            // launch happens here.
            if (!firstActivityShown) {
                Intent i = new Intent(context, ShowFirstActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This call replaces the flags set just above, so the intent ends up with
                // CLEAR_TOP and NEW_TASK.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("NOTIFICATION_MESSAGE", true);
                context.startActivity(i);
            }
        } else if (intent.getAction().equals(ENFORCE_QUITE_ACTION))//被迫退出
        {
            // When MainActivity is on top, re-login is left to the EventBus subscriber; otherwise
            // the session is torn down here.
            if (this.isTopActivity(".MainActivity", context)) {
                //重新登陆
                EventBus.getDefault().post(new ReloginEvent());
            } else {
                String strUser, strPwd;
                // User id and token are read before clearSession because logOut below still needs
                // them.
                strUser = AppApplication.getLoginUserId();
                strPwd = AppApplication.getToken();
                AppApplication.clearSession();
                SharedPreferences prefs = context.getSharedPreferences("log_state", Context.MODE_PRIVATE);
                // auto_log_in in log_state is set false with a synchronous commit before the
                // logout request starts.
                prefs.edit().putBoolean("auto_log_in", false).commit();
                ConmunicateService.LogOutJpush();
                context.stopService(new Intent(context, ConmunicateService.class));
                new LogInManager(context).logOut(strUser, strPwd,"",new ReLogInResultListener(this, context));
            }

        } else if (intent.getAction().equals(ENFORCE_OTHER_ACTION))//其他推送消息
        {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            // Only this app's own process counts, and only at foreground importance; otherwise the
            // broadcast is ignored.
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(context.getPackageName())) {
                    Log.i(context.getPackageName(), "此appimportace ="
                            + appProcess.importance
                            + ",context.getClass().getName()=" + context.getClass().getName());
                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        pendingMessage = intent.getStringExtra("msg");
                        // The maintenance notice also schedules SystemMessageTask one second
                        // later; both branches post a MessageCountEvent.
                        if ("维护消息通知".equals(pendingMessage)) {
                            new Handler().postDelayed(new SystemMessageTask(this), 1000);
                            EventBus.getDefault().post(new MessageCountEvent());
                        } else {
                            EventBus.getDefault().post(new MessageCountEvent());
                        }
                    }
                }
            }
        } else if (intent.getAction().equals(CLICK_QUITE_ACTION)) {//点击强制下线通知，不做处理

        }

    }
}
