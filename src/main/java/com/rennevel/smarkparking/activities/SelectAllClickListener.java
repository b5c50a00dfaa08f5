/*
 * Select-all toggle for the messages screen's deletion list. It creates the list if it is null,
 * then either clears it or fills it with every adapter entry, and refreshes the adapter.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import java.util.ArrayList;

class SelectAllClickListener implements View.OnClickListener {
	final MessagesActivity activity;
		
	SelectAllClickListener(MessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.deletList == null) {
			activity.deletList = new ArrayList<>();
		}
		// Example: with 5 of 5 entries selected the list is cleared, and with 2 of 5 it is
		// replaced by all 5. With an empty adapter both sizes are 0, so the list is cleared.
		if(activity.deletList.size() == activity.mAdapter.getList().size()) {
			activity.deletList.clear();
			activity.mAdapter.notifyDataSetChanged();
		} else {
			activity.deletList.clear();
			activity.deletList.addAll(activity.mAdapter.getList());
			activity.mAdapter.notifyDataSetChanged();
		}
	}

}
