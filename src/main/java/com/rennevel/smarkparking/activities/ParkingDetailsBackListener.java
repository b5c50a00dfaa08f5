/*
 * Back button handler for ParkingDetailsActivity that calls onBackPressed, so the click acts like
 * the system back key.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class ParkingDetailsBackListener implements View.OnClickListener{
    final ParkingDetailsActivity activity;

    ParkingDetailsBackListener(final ParkingDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(final View v) {
        activity.onBackPressed();
    }
}
