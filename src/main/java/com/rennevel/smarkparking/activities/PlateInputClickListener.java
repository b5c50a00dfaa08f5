/*
 * Opens the vehicle-plate keyboard preloaded with the current plate text; the completion callback
 * passed to it does nothing with the entered value.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.teldatro.keyboard.VehicleKeyboard;

class PlateInputClickListener implements View.OnClickListener {
	final PayForAnotherActivity activity;

	PlateInputClickListener(PayForAnotherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		(new VehicleKeyboard(activity, false)).showWithNumber(activity, activity.mTvVno.getText().toString(), new PlateSelectCallback(this));
	}
}
