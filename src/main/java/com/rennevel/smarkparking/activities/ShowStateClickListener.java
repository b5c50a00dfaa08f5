/*
 * Tap handler that calls updateState(1) on the messages screen; the delete-confirm handler passes
 * -1 to the same method.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class ShowStateClickListener implements View.OnClickListener {
	final MessagesActivity activity;
		
	ShowStateClickListener(MessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updateState(1);
	}

}
