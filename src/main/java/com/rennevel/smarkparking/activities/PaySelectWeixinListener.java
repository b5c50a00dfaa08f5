/*
 * Makes the Weixin box the only checked payment option and sets selectType to 0.
 * MonthPayRentOrderListener turns that value into a WechatPayTask that receives the fee in cents.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.Logger;

class PaySelectWeixinListener implements View.OnClickListener {
    final MonthPayRentSelectActivity activity;

    PaySelectWeixinListener(MonthPayRentSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger.debug("MonthPayRentActivity","paySelectll1 onclick");
        activity.checkWeixin.setChecked(true);
        activity.checkYue.setChecked(false);
        activity.checkZhifubao.setChecked(false);
        activity.selectType = 0;
    }
}
