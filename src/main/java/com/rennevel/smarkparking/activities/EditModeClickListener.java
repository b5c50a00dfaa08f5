/*
 * Tap handler that gives the messages screen a fresh, empty deletion list and then passes the
 * current listMode to changeState, so no earlier selection carries over.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import java.util.ArrayList;

class EditModeClickListener implements View.OnClickListener {
	final MessagesActivity activity;
		
	EditModeClickListener(MessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.deletList = new ArrayList<>();
		activity.changeState(activity.listMode);
	}

}
