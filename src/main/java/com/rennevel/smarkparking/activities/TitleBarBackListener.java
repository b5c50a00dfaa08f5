/*
 * Title-bar left button handler used while the menu is hidden; it calls the activity's
 * onBackPressed.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class TitleBarBackListener implements View.OnClickListener {
	final TitleBarCallback owner;

	TitleBarBackListener(TitleBarCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.activity.onBackPressed();
	}
}
