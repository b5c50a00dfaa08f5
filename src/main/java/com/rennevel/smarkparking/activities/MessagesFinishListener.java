/*
 * Tap handler that closes the messages screen by finishing the activity, which returns to the
 * screen that launched it.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class MessagesFinishListener implements View.OnClickListener {
	final MessagesActivity activity;
		
	MessagesFinishListener(MessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
