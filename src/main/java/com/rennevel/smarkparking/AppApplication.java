/*
 * Sets up the process at start: it loads on/off flags from a properties file, registers a
 * broadcast receiver for three actions named in resources, and initializes the image, map, push,
 * sharing and in-house SDK libraries. The signed-in session (user id, token, account, role,
 * avatar, phone) lives in static fields that any code can read or set. isLoggedIn requires both
 * the id and the token to be non-empty. A static block and ensureDirectories create the storage
 * folders named by StoragePaths. onCreate ends by marking the app ready and resetting the session
 * to empty strings, so session values set before it runs are overwritten.
 */
package com.rennevel.smarkparking;

import android.app.Application;
import android.app.Notification;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.rennevel.sdk.LogLevel;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.SdkInstance;
import com.rennevel.sdk.datas.UrlUtil;
import com.rennevel.smarkparking.receivers.SystemMessageNotificationReceiver;
import com.rennevel.smarkparking.storage.StoragePaths;
import com.rennevel.smarkparking.util.FileUtils2;
import com.rennevel.smarkparking.util.FrescoConfig;
import com.ruilang.smarkparking.R;

import java.io.File;
import java.util.Properties;

public class AppApplication extends Application implements StoragePaths {

    IntentFilter receiverFilter;
    SystemMessageNotificationReceiver messageReceiver;

    /**
     * Null until onCreate loads it; isPropertyTrue depends on it.
     */
    private static Properties authProperties;

    public static String packageName;

    private static String userId;
    private static String token;
    private static String account;
    private static String role;
    private static int statusCode;
    private static boolean ready;
    private static String avatar;
    private static String phone;

    public static String getPhone() {
        return phone;
    }

    public static void setPhone(String phone) {
        AppApplication.phone = phone;
    }

    public static void setReady(boolean ready) {
        AppApplication.ready = ready;
    }

    public static String getAvatar() {
        return avatar;
    }

    public static void setAvatar(String avatar) {
        AppApplication.avatar = avatar;
    }

    public static String getRole() {
        return role;
    }

    public static boolean isPropertyTrue(String property) {
        // Only the exact lowercase string true matches, and a missing key gives null and so false.
        // Calling this before onCreate assigns authProperties throws NullPointerException.
        return "true".equals(authProperties.getProperty(property));
    }

    /**
     * Nulls the id, token, account and role, which makes isLoggedIn false; avatar, phone, ready
     * and statusCode keep their values.
     */
    public static void clearSession() {
        userId = null;
        token = null;
        account = null;
        role = null;
    }

    public static void setRole(String role) {
        AppApplication.role = role;
    }

    static {
        // Runs once when the class loads, before onCreate, and attempts creation only when the
        // root folder is missing.
        if(!new File(ROOT_DIR).exists()) {
            ensureDirectories();
        }

    }

    public static void setUserId(String userId) {
        AppApplication.userId = userId;
    }

    public static boolean isReady() {
        return ready;
    }

    public static String getLoginUserId() {
        return userId;
    }

    public static void setToken(String token) {
        AppApplication.token = token;
    }

    public static String getToken() {
        return token;
    }

    public static String resolvePath(String path) {
        // Example: "a.jpg" becomes PICTURE_DIR followed by "/a.jpg", since the Android separator
        // is '/'.
        return PICTURE_DIR + File.separatorChar + path;
    }

    /**
     * Each folder is checked and created on its own, so a partly existing tree is completed;
     * ROOT_DIR is handled first.
     */
    public static void ensureDirectories() {
        if(!FileUtils2.fileExists(ROOT_DIR)) {
            FileUtils2.makeDirectory(ROOT_DIR);
        }

        if(!FileUtils2.fileExists(CACHE_DIR)) {
            FileUtils2.makeDirectory(CACHE_DIR);
        }

        if(!FileUtils2.fileExists(DATABASE_DIR)) {
            FileUtils2.makeDirectory(DATABASE_DIR);
        }

        if(!FileUtils2.fileExists(FILE_DIR)) {
            FileUtils2.makeDirectory(FILE_DIR);
        }

        if(!FileUtils2.fileExists(MUSIC_DIR)) {
            FileUtils2.makeDirectory(MUSIC_DIR);
        }

        if(!FileUtils2.fileExists(PICTURE_DIR)) {
            FileUtils2.makeDirectory(PICTURE_DIR);
        }

        if(!FileUtils2.fileExists(TEMP_DIR)) {
            FileUtils2.makeDirectory(TEMP_DIR);
        }

    }

    public static boolean isLoggedIn() {
        // TextUtils.isEmpty treats null and "" alike, so both the cleared state and the empty
        // strings set by onCreate count as logged out.
        return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token);
    }

    public static String buildHeadImageName() {
        // Example: userId 42 at millisecond 1000 gives head_42_1000.jpg; a null userId puts the
        // text null into the name.
        return "head_" + userId + "_" + System.currentTimeMillis() + ".jpg";
    }

    public String readPackageName(){
       return getApplicationContext().getPackageName();
    }
    /**
     * 注册信息广播
     */
    public void registerMessageReceiver() {
        // A new filter and receiver are built on each call; onTerminate unregisters whichever
        // receiver messageReceiver holds then.
        receiverFilter = new IntentFilter();
        receiverFilter.addAction(getApplicationContext().getResources().getString(R.string.notify));
        receiverFilter.addAction(getApplicationContext().getResources().getString(R.string.enforce_quite));
        receiverFilter.addAction(getApplicationContext().getResources().getString(R.string.enforce_other));
        messageReceiver = new SystemMessageNotificationReceiver();
        registerReceiver(messageReceiver, receiverFilter);
    }

    @Override
    public void onCreate() {
        //分包同意参数设置
        android.support.multidex.MultiDex.install(this);
        super.onCreate();
        // When loadFileConfig returns null, an empty Properties takes its place, so isPropertyTrue
        // returns false for every key instead of throwing.
        authProperties = UrlUtil.loadFileConfig(getApplicationContext(), "isauth.properties");
        if (authProperties == null) {
            authProperties = new Properties();
        }
        packageName = readPackageName();
        registerMessageReceiver();//注册广播接收

        Fresco.initialize(getApplicationContext());//fresco

        SdkInstance.release();
        SdkInstance.getInstance(getApplicationContext());
        SDKInitializer.initialize(getApplicationContext());
        FrescoConfig.initFresco(getApplicationContext());

        //设置调试模式,在正式打包时,需要将其设置为false
        JPushInterface.setDebugMode(false);

        //初始化
        JPushInterface.init(getApplicationContext());
        JPushInterface.resumePush(getApplicationContext());
        //设置Log信息
        Logger.setConfig(false, LogLevel.INFO);
        ShareSDK.initSDK(getApplicationContext());

        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(getApplicationContext());
        // From API 21 the status bar draws small icons from their alpha channel only, so a
        // separate drawable is chosen from that level up.
        if (Build.VERSION.SDK_INT < 21) {
            builder.statusBarDrawable = R.mipmap.app_icon;
        } else {
            builder.statusBarDrawable = R.mipmap.ic_notification;
        }

        // FLAG_AUTO_CANCEL removes the notification once the user taps it; the defaults OR
        // together sound, vibration and lights.
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL; // 设置自动清除
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        // Registered under builder id 1, so pushes that name builder 1 get this icon, these flags
        // and these defaults.
        JPushInterface.setPushNotificationBuilder(1, builder);

        // Set last, after every initialization above; the empty session strings keep isLoggedIn
        // false until both setUserId and setToken supply values.
        ready = true;
        statusCode = -1;
        userId = "";
        token = "";
        role = "";
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Unregisters the receiver that registerMessageReceiver stored, pairing the registration
        // made in onCreate.
        unregisterReceiver(messageReceiver);
    }
}
