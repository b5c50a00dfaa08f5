/*
 * Back button handler for ParkingHistoryActivity that routes the click through onBackPressed, so
 * it acts like the system back key.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class HistoryBackListener implements View.OnClickListener{
    final ParkingHistoryActivity activity;

    HistoryBackListener(ParkingHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
