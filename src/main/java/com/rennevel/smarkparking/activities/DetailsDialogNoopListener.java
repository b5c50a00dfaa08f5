/*
 * Dialog button handler for the stall details screen whose onClick takes no action of its own.
 */
package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;

class DetailsDialogNoopListener implements android.content.DialogInterface.OnClickListener {
	final OrderStallDetailsActivity activity;

	DetailsDialogNoopListener(OrderStallDetailsActivity orderStallDetailsActivity) {
		activity = orderStallDetailsActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
