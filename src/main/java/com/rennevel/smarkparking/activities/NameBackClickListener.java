/*
 * Passes a tap on the nickname screen's back control to the activity's usual back handling through
 * onBackPressed.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class NameBackClickListener implements View.OnClickListener {
	final EditNameActivity activity;
	NameBackClickListener(EditNameActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
