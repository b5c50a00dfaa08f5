package com.rennevel.smarkparking;

import android.content.Intent;
import android.view.View;

import com.rennevel.smarkparking.activities.ParkinglotsDistributionActivity;

/**
 * Opens the parking lot distribution screen from the floating map button.
 */
class ParkingLotsClickListener implements View.OnClickListener {
  final MainActivity activity;

  ParkingLotsClickListener(MainActivity activity) { this.activity = activity; }

  @Override
  public void onClick(View v) {
    activity.startActivity(new Intent(activity,ParkinglotsDistributionActivity.class));
  }
}
