/*
 * Makes the Zhifubao box the only checked payment option and sets selectType to 1.
 * MonthPayRentOrderListener turns that value into a PayHelper payment that receives the fee as a
 * decimal string.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.Logger;

class PaySelectZhifubaoListener implements View.OnClickListener {
    final MonthPayRentSelectActivity activity;

    PaySelectZhifubaoListener(MonthPayRentSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger.debug("MonthPayRentActivity","paySelectrl1 onclick");
        activity.checkWeixin.setChecked(false);
        activity.checkYue.setChecked(false);
        activity.checkZhifubao.setChecked(true);
        activity.selectType = 1;
    }
}
