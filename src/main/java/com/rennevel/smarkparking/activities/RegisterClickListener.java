/*
 * Tap handler that opens RegisterActivity from the log-in screen; request code 1 marks this launch
 * when a result comes back.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
	final LogInActivity activity;
		
	RegisterClickListener(LogInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RegisterActivity.class);
		
		activity.startActivityForResult(intent, 1);

		
	}

}
