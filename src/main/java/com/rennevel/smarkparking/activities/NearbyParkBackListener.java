/*
 * Sends a click on the nearby-parking screen's back control to NearbyParkActivity.onBackPressed,
 * like the system back key.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class NearbyParkBackListener implements View.OnClickListener {
    final NearbyParkActivity activity;

    NearbyParkBackListener(NearbyParkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
