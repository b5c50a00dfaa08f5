/*
 * Skip-button handler for the advertisement screen. It sets isCancle so the pending countdown will
 * not start the main activity a second time, then closes the screen and opens the main activity
 * directly.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

import com.rennevel.smarkparking.MainActivity;

class AdvertiseSkipClickListener implements View.OnClickListener {

	final AdvertiseActivity activity;

	AdvertiseSkipClickListener(final AdvertiseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.isCancle = true;
		this.activity.finish();
		this.activity.startActivity(new Intent(this.activity,MainActivity.class));
	}

}
