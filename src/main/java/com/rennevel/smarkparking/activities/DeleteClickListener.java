/*
 * Tap handler that asks the messages screen to show its delete dialog; it deletes nothing itself.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	final MessagesActivity activity;
		
	DeleteClickListener(MessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDeleteDialog();
	}

}
