/*
 * Checks a server for a newer app version and, once the user answers, opens the download URL in a
 * browser. onStartCommand posts MESSEGE_GET_UPDATE_VERSION to UpdateHandler, which asks
 * BannerManager for update info. BannerResultListener stores the version, URL, description and
 * force flag in this service's instance and static fields, then posts MESSEGE_CHECK_UPDATE.
 * UpdateCheckThread compares the versions and, for a newer one, posts MESSEGE_SHOW_UPDATE_DIALOG,
 * which UpdateHandler broadcasts as ACTION_UPDATE_DIALOG. An ACTION_UPDATE_BACK broadcast caught
 * by UpdateReciever then calls download. Failed lookups are retried after 30 seconds, and an
 * up-to-date result is checked again after 20 minutes.
 */
package com.rennevel.smarkparking.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.managers.BannerManager;
import com.rennevel.smarkparking.storage.StoragePaths;
import com.ruilang.smarkparking.R;

import java.io.File;
import java.math.BigInteger;
import java.util.List;

public class AutoDownloadApkService extends Service implements StoragePaths {
    // 显示更新的Dialog
    public static final String ACTION_UPDATE_DIALOG = "ACTION_UPDATE_DIALOG";
    public static final String ACTION_VERSION_NEWEST = "ACTION_NEWEST_VERSION";
    // 获取更新信息失败
    public static final String ACTION_UPDATE_FAIL = "ACTION_UPDATE_GET_INFO_FAIL";
    // 收到该广播后开始下载更新
    public static final String ACTION_UPDATE_BACK = "ACTION_UPDATE_BACK";
    public static final String ACTION_UPDATE_NEW = "UPDATE_NEW";
    public static final int MESSEGE_CHECK_UPDATE = 1;
    public static final int MESSEGE_SHOW_UPDATE_DIALOG = 2;
    public static final int MESSEGE_GET_UPDATE_VERSION = 3;
    private static final int MESSAGE_DO_UPDATE = 4;
    private static final String TAG = "AutoDownloadApkService";
    /**
     * Latest version reported by the server. It is static so that UpdateCheckThread and
     * UpdateHandler read whatever BannerResultListener stored last, and it holds "1.0.0" until a
     * server result arrives.
     */
    static String versionCode = "1.0.0";
    static String versionInfo;
    /**
     * UpdateHandler created in onCreate, so it runs on the thread that created the service. Every
     * step of the update flow is queued through it.
     */
    Handler mHandler;
    String updateUrl;
    /**
     * Set from the server entry's state flag. When true, download schedules an exit three seconds
     * after opening the URL.
     */
    boolean isForceUpdate;
    UpdateReciever mReciver;

    /**
     * 用浏览器打开下载地址
     *
     * @param url     指定的url
     * @param file    下载文件路径（未使用）
     * @param context 程序context
     */
    final void download(String url, File file, Context context) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        // NEW_TASK is needed because startActivity is called from a Service context rather than an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (hasBrowser(context)) {
            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
        }
        startActivity(intent);
        if (isForceUpdate) {
            Logger.debug(TAG, "点击退出");
            // DelayedExitTask launches ExitActivity in a cleared task. onDestroy removes it if it
            // is still pending.
            mHandler.postDelayed(new DelayedExitTask(this), 3 * 1000);
        }
    }

    // 没有应用能处理 http 链接时返回 true
    private boolean hasBrowser(Context context) {
        PackageManager packageManager = context.getPackageManager();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri uri = Uri.parse("http://");
        intent.setData(uri);
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 32);
        return list == null || list.size() == 0;
    }

    /**
     * 在线程中比较当前版本与服务器返回的版本
     */
    public void checkUpdate() {
        // The version comparison runs off the handler's thread, and the result comes back to
        // mHandler as a message.
        new UpdateCheckThread(this).start();
    }

    /**
     * 用空白通知替换下载进度通知
     */
    public void cleanNotification() {
        // Posts under notification id 1, so this empty auto-cancel notification replaces the
        // progress notification from showNotification and showNotificationStart.
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        Notification notification = builder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.defaults =
                Notification.DEFAULT_SOUND;
        mNotificationManager.notify(1, notification);
    }

    /**
     * 从服务器获取更新的版本号和对应的url
     */
    public void getUpdateVersion() {
        // The answer arrives in BannerResultListener, which schedules the next step or a retry.
        BannerManager bannerManager = new BannerManager(getApplicationContext());
        // 此处的版本号指当前应用的版本号
        bannerManager.getSystemMessage(getVersion(), "1", new BannerResultListener(this));
    }

    /**
     * 获取当前版本号
     *
     * @return 版本名，获取失败时为 "error"
     */
    public String getVersion() {
        // "error" stays as the result when the package lookup fails, and isUpdate throws on it.
        String version = "error";
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    getPackageName(), 0);
            version = info.versionName;
            Logger.debug(TAG, "version = " + version);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug(TAG, "AutoDownloadApkService create!");
        isForceUpdate = false;
        // The handler has to exist before onStartCommand posts MESSEGE_GET_UPDATE_VERSION to it.
        mHandler = new UpdateHandler(this);

        IntentFilter filter = new IntentFilter(AutoDownloadApkService.ACTION_UPDATE_BACK);
        mReciver = new UpdateReciever(this);
        registerReceiver(mReciver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering the receiver and clearing the queue, including a pending exit task, keeps
        // queued update steps from running after the service is destroyed.
        unregisterReceiver(mReciver);
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a sticky restart, stops the service instead of starting a version
        // lookup.
        if (intent == null) {
            stopSelf();
        } else {
            mHandler.sendEmptyMessage(AutoDownloadApkService.MESSEGE_GET_UPDATE_VERSION);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 用于显示下载进度
     *
     * @param number 进度
     */
    public void showNotification(int number) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        builder.setContentText("下载进度：" + number + "%");
        // Maximum 100 makes number a percentage, where 0 is empty and 100 is full.
        builder.setProgress(100, number, false);
        Notification notification = builder.build();
        // NO_CLEAR keeps the user from dismissing it until cleanNotification replaces it.
        notification.flags = Notification.FLAG_NO_CLEAR;
        int notificationId = 1;
        mNotificationManager.notify(notificationId, notification);
    }

    /**
     * 开始显示进度条
     */
    public void showNotificationStart() {
        // 声明并初始化Notification
        int icon = R.mipmap.app_icon;// 通知的图标
        CharSequence tickerText = "下载进度";// 通知文本
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
        int notificationId = 1;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        builder = new NotificationCompat.Builder(getApplicationContext());
        builder.setSmallIcon(icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), icon));
        builder.setContentTitle(tickerText);
        builder.setProgress(100, 0, false);
        mNotificationManager.notify(notificationId, builder.build());
    }

    /**
     * A current version equal to the "error" sentinel throws. UpdateCheckThread only prints that
     * exception, so the periodic check stops.
     */
    public boolean isUpdate(String versionCodeCurrent, String versionCodeOnline) throws Exception {
        Logger.debug(TAG, "versionCodeCurrent = " + versionCodeCurrent + " versionCodeOnline = " + versionCodeOnline);
        // 如果得到的version是初始化值，说明pm出错了
        if (versionCodeCurrent.equals("error")) {
            throw new Exception("can,t get version code!");
        }
        // Dot-separated parts are compared in order, numerically when both parts are digits. For
        // example, "1.0.9" against "1.0.10" gives true, and equal versions give false.
        return compareVersions(versionCodeCurrent, versionCodeOnline) < 0;
    }

    /**
     * Missing parts count as "0", so "1.2" and "1.2.0" compare equal. BigInteger lets digit runs
     * of any length compare without overflow. If either part has non-digits, plain string order is
     * used, so "2a" against "10" compares '2' with '1' and sorts "2a" after.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            int c = x.matches("\\d+") && y.matches("\\d+")
                    ? new BigInteger(x).compareTo(new BigInteger(y)) : x.compareTo(y);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * 自动更新完后安装apk
     *
     * @param file 下载好的目标文件
     */
    public void installNewApk(File file) {
        // Hands the file to the package installer and sets "update_error" to true as soon as the
        // installer is launched, without waiting for the installation result.
        Logger.debug(TAG, "tester installNewApk");
        Intent installationIntent = new Intent();
        installationIntent.setAction("android.intent.action.VIEW");
        installationIntent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        installationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(installationIntent);
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("share", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("update_error", true).commit();
    }

    /**
     * Registered in onCreate for ACTION_UPDATE_BACK. It opens whatever updateUrl
     * BannerResultListener stored last.
     */
    public static class UpdateReciever extends BroadcastReceiver {
        final AutoDownloadApkService    service;

        public UpdateReciever(AutoDownloadApkService service) {
            this.service = service;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            service.download(
                    service.updateUrl,
                    new File(StoragePaths.FILE_DIR),
                    service.getApplicationContext()); // 需要下载或者跳转的事情
        }
    }
}
