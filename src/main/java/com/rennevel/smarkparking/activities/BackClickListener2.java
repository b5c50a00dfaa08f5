/*
 * Click handler that sends a tap on the history detail screen's back control to the activity's
 * onBackPressed.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
	final ParkingHistoryDetailActivity activity;

	BackClickListener2(ParkingHistoryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
