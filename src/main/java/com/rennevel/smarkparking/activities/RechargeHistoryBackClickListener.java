/*
 * Routes the recharge history screen's back control to onBackPressed, the same path as the system
 * back key.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class RechargeHistoryBackClickListener implements View.OnClickListener {
    final RechargeHistoryActivity activity;

    RechargeHistoryBackClickListener(RechargeHistoryActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}
