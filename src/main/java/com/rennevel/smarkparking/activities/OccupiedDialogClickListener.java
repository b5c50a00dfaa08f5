/*
 * Click handler on the stall details screen that opens the activity's occupied-stall dialog
 * through showOcupiedDialog.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class OccupiedDialogClickListener implements View.OnClickListener {
	final OrderStallDetailsActivity activity;

	OccupiedDialogClickListener(OrderStallDetailsActivity orderStallDetailsActivity) {
		activity = orderStallDetailsActivity;
	}

	@Override
	public void onClick(View v) {
		activity.showOcupiedDialog();
	}

}
