/*
 * Makes the balance option the only checked payment box and sets selectType to 2.
 * MonthPayRentPayClickListener and MonthPayRentOrderListener send that value to the
 * balance-payment screen.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class PaySelectBalanceListener implements View.OnClickListener {
    final MonthPayRentSelectActivity activity;

    PaySelectBalanceListener(MonthPayRentSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkYue.setChecked(true);
        activity.checkWeixin.setChecked(false);
        activity.checkZhifubao.setChecked(false);
        activity.selectType = 2;
    }
}
