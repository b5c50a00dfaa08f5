/*
 * Pay button handler on the parking-info screen: it copies the id, vno, pname and pid extras the
 * screen was opened with into a PaySelectActivity intent, sets isotherpay to "1" and starts the
 * activity for result with request code 1.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

class PayOptionClickListener implements View.OnClickListener {
	final ParkingInfoActivity activity;

	PayOptionClickListener(ParkingInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, PaySelectActivity.class);
		intent.putExtra("id", activity.getIntent().getStringExtra("id"));
		intent.putExtra("vno", activity.getIntent().getStringExtra("vno"));
		intent.putExtra("pname", activity.getIntent().getStringExtra("pname"));
		intent.putExtra("pid", activity.getIntent().getStringExtra("pid"));
		intent.putExtra("isotherpay", "1");
		activity.startActivityForResult(intent, 1);
	}
}
