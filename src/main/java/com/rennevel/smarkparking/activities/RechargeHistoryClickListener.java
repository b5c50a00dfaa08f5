/*
 * Opens RechargeHistoryActivity from the recharge screen by starting it with an explicit intent
 * that carries no extras.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

class RechargeHistoryClickListener implements View.OnClickListener {
    final RechargeActivity activity;

    RechargeHistoryClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.startActivity(new Intent(activity,
                RechargeHistoryActivity.class));
    }
}
