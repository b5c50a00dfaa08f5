/*
 * Lets the user choose which plate to book with: if the activity holds any selectable plates it
 * shows a selection dialog over them, otherwise it opens the add-car screen.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

import com.rennevel.dialog.PayOtherSelectDialog;
import com.ruilang.smarkparking.R;

class CarSelectClickListener implements View.OnClickListener {

	final OrderStallDetailsActivity activity;
	private PayOtherSelectDialog carDialog;

	CarSelectClickListener(OrderStallDetailsActivity orderStallDetailsActivity) {
		activity = orderStallDetailsActivity;
	}

	@Override
	public void onClick(View v) {

		if (activity.data.size() != 0) {

			// The dialog is built on the first click and the same instance is shown on later
			// clicks.
			if (carDialog == null)
				carDialog = new PayOtherSelectDialog(activity, R.style.DatePickerDialog, activity.data);
			carDialog.show();
		} else {
			activity.startActivity(new Intent(activity, AddCarActivity.class));
		}
	}

}
