/*
 * Click handler that makes a view on the current-booking details screen act like the system back
 * button by calling onBackPressed.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class CurrentDetailsBackListener implements View.OnClickListener {
	final OrderStallCurrentDetailsActivity activity;

	CurrentDetailsBackListener(OrderStallCurrentDetailsActivity currentDetailsActivity) {
		activity = currentDetailsActivity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
