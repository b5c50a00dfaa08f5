/*
 * Click handler on the current-booking details screen; each click builds a BookManager from the
 * application context rather than from the activity.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.managers.BookManager;

class CurrentDetailsBookListener implements View.OnClickListener {
	final OrderStallCurrentDetailsActivity activity;

	CurrentDetailsBookListener(OrderStallCurrentDetailsActivity currentDetailsActivity) {
		activity = currentDetailsActivity;
	}

	@Override
	public void onClick(View v) {
		BookManager manager = new BookManager(activity.getApplicationContext());
	}

}
