/*
 * Starts payment by the method chosen earlier. selectType 1 calls payForALI, 0 calls payForWX, and
 * any other value does nothing.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class PayClickListener implements View.OnClickListener {
    final RechargeActivity activity;

    PayClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {

        if (activity.selectType == 1) {
            activity.payForALI();
        } else if (activity.selectType == 0) {
            activity.payForWX();
        }
    }
}
