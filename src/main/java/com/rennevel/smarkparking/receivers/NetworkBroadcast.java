/*
 * Reacts to connectivity broadcasts. When Wi-Fi is connected, or mobile is connected while Wi-Fi
 * is not, it asks BannerManager for the system message for the current app version and hands the
 * result to MaintenanceBannerListener. The context from onReceive is stored first because
 * requestSystemMessage and the listener both read it.
 */
package com.rennevel.smarkparking.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.managers.BannerManager;

public class NetworkBroadcast extends BroadcastReceiver {

    Context context;
    String versionName;

    private void requestSystemMessage() {
        PackageManager manager = context.getPackageManager();
//      获取应用当前版本
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // If the package lookup fails, versionName keeps whatever an earlier call set, which
            // is null on the first call.
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 查询系统维护消息
        BannerManager bannerManager = new BannerManager(context);
        bannerManager.getSystemMessage(versionName, "1", new MaintenanceBannerListener(this));
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // 检查连接状态
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        NetworkInfo.State stateWIFI = (null == wifi) ? null : wifi.getState();
        NetworkInfo.State stateMobile = (null == mobile) ? null : mobile.getState();
        // If either NetworkInfo is null, the first two branches are skipped. The last branch still
        // fires when Wi-Fi is non-null and connected, so a device with no mobile network requests
        // on Wi-Fi alone, and a device with no Wi-Fi network never requests.
        if (stateWIFI != null && stateMobile != null && NetworkInfo.State.CONNECTED != stateWIFI && NetworkInfo.State.CONNECTED == stateMobile) {
            Logger.debug("NetworkBroadcast", "1");
            this.requestSystemMessage();
        } else if (stateWIFI != null && stateMobile != null && NetworkInfo.State.CONNECTED != stateWIFI && NetworkInfo.State.CONNECTED != stateMobile) {
            // 均未连接，不处理
        } else if (stateWIFI != null && NetworkInfo.State.CONNECTED == stateWIFI) {
            Logger.debug("NetworkBroadcast", "2");
            this.requestSystemMessage();
        }
    }
}
