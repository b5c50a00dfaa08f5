/*
 * Tap handler that passes a click on the message detail screen to the activity's own back-press
 * handling.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class MessageDetailBackListener implements View.OnClickListener {
	final MessageDetailActivity activity;
		
	MessageDetailBackListener(MessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
