/*
 * Opens the vehicle plate keyboard over the add-car screen on each click, prefilled with whatever
 * plate text editVno currently holds.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.teldatro.keyboard.VehicleKeyboard;

class AddCarClickListener implements View.OnClickListener {
	final AddCarActivity activity;

	AddCarClickListener(AddCarActivity addCarActivity) {
		activity = addCarActivity;
	}

	@Override
	public void onClick(View v) {
		new VehicleKeyboard(activity, false).showWithNumber(activity, activity.editVno.getText().toString(),
				new NoopStringCallback(this));
	}

}
