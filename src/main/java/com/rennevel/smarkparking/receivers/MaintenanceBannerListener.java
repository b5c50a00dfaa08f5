/*
 * Callback for the system-message request made by NetworkBroadcast: if the first returned entry is
 * flagged as under maintenance, it opens MaintainMessageActivity with that entry's repair message.
 */
package com.rennevel.smarkparking.receivers;

import android.content.Intent;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.BannerManager;
import com.rennevel.smarkparking.activities.MaintainMessageActivity;

class MaintenanceBannerListener extends BannerManager.OnBannersResultListener<BannerManager.ResultUpdate> {
    final NetworkBroadcast owner;

    MaintenanceBannerListener(NetworkBroadcast networkbroadcast) {
        owner = networkbroadcast;
    }

    public void handleBannerResult(BannerManager.ResultUpdate result) {
        // Only the first entry is checked; a null or empty list does nothing.
        if (null != result.data && result.data.size() > 0) {
            String messContent = result.data.get(0).getRepairmsg();
            if (result.data.get(0).getIsrepair() == 1) {//1 表示正在维护
                Intent msgToMainActivity = new Intent(owner.context, MaintainMessageActivity.class);
                msgToMainActivity.putExtra("repairmsg", messContent);
                // NEW_TASK is needed because owner.context is a receiver context, not an activity;
                // CLEAR_TASK drops the app's existing task so the maintenance screen stands alone.
                msgToMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                owner.context.startActivity(msgToMainActivity);
            }
        }
    }

    @Override
    public void onBannersResult(BannerManager.ResultUpdate result) {
        handleBannerResult((BannerManager.ResultUpdate) result);
    }

    @Override
    public void onBannersStart() {
    }
}
