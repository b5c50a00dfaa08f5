/*
 * Routes the recharge screen's back control to onBackPressed, the same path as the system back
 * key.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class RechargeBackClickListener implements View.OnClickListener {
    final RechargeActivity activity;

    RechargeBackClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}
