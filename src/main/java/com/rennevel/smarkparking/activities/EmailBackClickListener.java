/*
 * Passes a tap on the email screen's back control to the activity's usual back handling through
 * onBackPressed.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class EmailBackClickListener implements View.OnClickListener {
	final EditEmailActivity activity;
	EmailBackClickListener(EditEmailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
