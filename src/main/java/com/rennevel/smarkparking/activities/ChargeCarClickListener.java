/*
 * Click handler that opens ChargeCarActivity from ParkingHistoryActivity with an explicit intent;
 * it keeps no state besides the activity reference.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

class ChargeCarClickListener implements View.OnClickListener{
    final ParkingHistoryActivity activity;

    ChargeCarClickListener(ParkingHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ChargeCarActivity.class));
    }
}
