/*
 * Opens SelectBookableParkplaceActivity for the park this details screen was opened with, passing
 * the same pid extra on and waiting for no result.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

class SelectParkplaceClickListener implements View.OnClickListener {
	final OrderStallDetailsActivity activity;

	SelectParkplaceClickListener(OrderStallDetailsActivity orderStallDetailsActivity) {
		activity = orderStallDetailsActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SelectBookableParkplaceActivity.class);
		intent.putExtra("pid", activity.getIntent().getStringExtra("pid"));
		activity.startActivity(intent);
	}

}
