/*
 * Tap handler that passes a click on the log-in screen to the activity's own back-press handling.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final LogInActivity activity;
		
	BackClickListener(LogInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
