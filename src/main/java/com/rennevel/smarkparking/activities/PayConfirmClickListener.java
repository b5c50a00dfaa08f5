/*
 * Confirm button of the booking dialog: it opens the pay-select screen for a result with request
 * code 1, passing the displayed price as a double fee plus the chosen place, model, plate and
 * duration.
 */
package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;
import android.content.Intent;

class PayConfirmClickListener implements android.content.DialogInterface.OnClickListener {
	final OrderStallDetailsActivity activity;

	PayConfirmClickListener(OrderStallDetailsActivity orderStallDetailsActivity) {
		activity = orderStallDetailsActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, OrderStallPaySelectActivity.class);
		// tvPrice must hold plain numeric text such as "12.5"; anything else makes parseDouble
		// throw NumberFormatException.
		intent.putExtra("fee", Double.parseDouble(activity.tvPrice.getText().toString()));
		// mParkplace and mModel come from the details loading chain and must be set before this
		// runs.
		intent.putExtra("pid", activity.mParkplace.pid);
		intent.putExtra("pname", activity.mParkplace.pname);
		intent.putExtra("parkplace", activity.mParkplace.id);
		intent.putExtra("modelid", activity.mModel.id);
		intent.putExtra("vno", activity.tv_number.getText().toString());
		intent.putExtra("duration", activity.duration);

		intent.putExtra("areaname", activity.mParkplace.areaname);
		intent.putExtra("parkplacename", activity.mParkplace.name);

		activity.startActivityForResult(intent, 1);
	}
}
