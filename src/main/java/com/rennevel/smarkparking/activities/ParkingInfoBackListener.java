/*
 * Click handler that sends the parking-info screen's back control to the activity's onBackPressed.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class ParkingInfoBackListener implements View.OnClickListener {
	final ParkingInfoActivity activity;

	ParkingInfoBackListener(ParkingInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
