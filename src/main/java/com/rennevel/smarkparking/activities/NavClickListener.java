/*
 * Navigation button handler that asks the parking-lots service for the lot with the activity's pid
 * and passes the answer to ParklotsInfoListener, which continues the navigation.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.managers.ParkinglotsManager;

class NavClickListener implements View.OnClickListener {
	final ParkingHistoryDetailActivity activity;

	NavClickListener(ParkingHistoryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		(new ParkinglotsManager(activity.getApplicationContext())).getParkinglotById(activity.pid, new ParklotsInfoListener(this));
	}
}
