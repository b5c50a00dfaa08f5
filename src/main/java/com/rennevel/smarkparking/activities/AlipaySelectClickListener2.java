/*
 * Marks the second payment option as chosen: it unchecks checkWeixin, checks checkZhifubao and
 * sets selectType to 1, the value PayClickListener sends to payForALI.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.Logger;

class AlipaySelectClickListener2 implements View.OnClickListener {
    final RechargeActivity activity;

    AlipaySelectClickListener2(RechargeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Logger.debug("RechargeActivity", "paySelectrl1 onclick");
        activity.checkWeixin.setChecked(false);
        activity.checkZhifubao.setChecked(true);
        activity.selectType = 1;// 选择支付方式
    }
}
