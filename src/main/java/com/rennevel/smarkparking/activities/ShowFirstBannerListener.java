/*
 * Handles the startup maintenance check of the splash screen and picks the next step. If the first
 * record has isrepair 1, it opens the maintenance screen with repairmsg and closes the splash.
 * Otherwise, or when no record arrives and this is not the first launch, it sends handler message
 * 1 when auto_log_in is saved as true, else it requests ads directly. On a first launch with no
 * record it posts message 2 after 2 seconds.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.BannerManager;

class ShowFirstBannerListener extends BannerManager.OnBannersResultListener<BannerManager.ResultUpdate> {
    final ShowFirstActivity activity;

    ShowFirstBannerListener(ShowFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannersStart() {

    }

    @Override
    public void onBannersResult(BannerManager.ResultUpdate result) {
        BannerManager.ResultUpdate resultUpdate = (BannerManager.ResultUpdate) result;
        handleUpdate(resultUpdate);
    }

    public void handleUpdate(BannerManager.ResultUpdate result) {
        if (result.data != null && result.data.size() > 0) {
            String repairmsg = result.data.get(0).getRepairmsg();
            int isrepair = result.data.get(0).getIsrepair();
            if (isrepair == 1) {
                Intent intent = new Intent(activity, MaintainMessageActivity.class);
                // Appending "" turns a null repairmsg into the text "null" instead of passing
                // null.
                intent.putExtra("repairmsg", repairmsg + "");
                activity.startActivity(intent);
                activity.finish();
            } else {
                //自动登录
                Logger.debug("ShowFirstActivity", "auto_log_in = " + activity.shp.getBoolean("auto_log_in", false));
                // When a record is present, isFirst is not checked; only the saved auto_log_in
                // flag decides between message 1 and the ad request.
                if (activity.shp.getBoolean("auto_log_in", false)) {
                    activity.getHandler().sendEmptyMessage(1);
                } else {
                    activity.getADList();
                }
            }
        } else {
            if (activity.isFirst) {
                // 第一次进入
                activity.getHandler().sendEmptyMessageDelayed(2, 2000);
            } else {
                // 不是第一次进入
                if (activity.shp.getBoolean("auto_log_in", false)) {
                    activity.getHandler().sendEmptyMessage(1);
                } else {
                    activity.getADList();
                }
            }
        }
    }
}
