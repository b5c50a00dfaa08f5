/*
 * Click handler that closes the pay-select screen through onBackPressed, the same path as the
 * system back button.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class PaySelectBackListener implements View.OnClickListener {
	final OrderStallPaySelectActivity activity;

	PaySelectBackListener(OrderStallPaySelectActivity orderStallPaySelectActivity) {
		activity = orderStallPaySelectActivity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
