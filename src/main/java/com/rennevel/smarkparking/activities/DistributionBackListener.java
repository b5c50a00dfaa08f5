/*
 * Click handler that routes the parking-lot distribution screen's back button to the activity's
 * onBackPressed.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class DistributionBackListener implements View.OnClickListener {
	final ParkinglotsDistributionActivity activity;

	DistributionBackListener(ParkinglotsDistributionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
