/*
 * Tap handler on the log-in screen that opens FindPassWordActivity with an explicit intent; no
 * result is requested and the log-in screen is not finished.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

class ForgotPasswordClickListener implements View.OnClickListener {
	final LogInActivity activity;
		
	ForgotPasswordClickListener(LogInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, FindPassWordActivity.class);
		activity.startActivity(intent);
	}

}
