/*
 * Sends a click on the month-card payment screen's back control to
 * MonthPayRentSelectActivity.onBackPressed, like the system back key.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class MonthPayRentBackListener implements View.OnClickListener {
    final MonthPayRentSelectActivity activity;

    MonthPayRentBackListener(MonthPayRentSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
