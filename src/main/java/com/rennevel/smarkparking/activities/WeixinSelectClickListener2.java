/*
 * Marks the first payment option as chosen: it checks checkWeixin, unchecks checkZhifubao and sets
 * selectType to 0, which PayClickListener sends to payForWX.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.Logger;

class WeixinSelectClickListener2 implements View.OnClickListener {
    final RechargeActivity activity;

    WeixinSelectClickListener2(RechargeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Logger.debug("RechargeActivity", "paySelectll1 onclick");
        activity.checkWeixin.setChecked(true);//选择微信支付
        activity.checkZhifubao.setChecked(false);
        activity.selectType = 0;
    }
}
