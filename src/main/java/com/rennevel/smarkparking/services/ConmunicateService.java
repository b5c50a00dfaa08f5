package com.rennevel.smarkparking.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import java.util.HashSet;

/**
 * Binds push delivery to the user: each start (extras "username" and "deviceid") sets the JPush
 * alias to the user id and the tag to the device id, through SetAliasHandler, message 1001.
 */
public class ConmunicateService extends Service {

    /** SetAliasHandler of the running service, null while it is stopped */
    public static Handler UIHandler;
    AliasTagCallback mAliasCallback;

    /**
     * Clears the alias and tags of the logged-out user and drops a pending retry; nothing to do
     * while the service is stopped.
     */
    public static void LogOutJpush() {
        if (UIHandler == null) {
            return;
        }
        UIHandler.removeMessages(1001);
        ConmunicateService service = ((SetAliasHandler) UIHandler).service;
        JPushInterface.setAliasAndTags(service.getApplicationContext(), "", new HashSet<String>(), service.mAliasCallback);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAliasCallback = new AliasTagCallback(this);
        UIHandler = new SetAliasHandler(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Message msg = UIHandler.obtainMessage(1001);
            msg.setData(intent.getExtras());
            UIHandler.sendMessage(msg);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        UIHandler.removeCallbacksAndMessages(null);
        UIHandler = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
