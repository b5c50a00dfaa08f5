/*
 * Click handler that leaves the stall-booking details screen the same way the system back button
 * does, through onBackPressed.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class DetailsBackListener implements View.OnClickListener {
	final OrderStallDetailsActivity activity;

	DetailsBackListener(OrderStallDetailsActivity orderStallDetailsActivity) {
		activity = orderStallDetailsActivity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
