/*
 * Left title-bar button handler used while the drag menu is open; a tap hides the menu.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class DragViewCloseListener implements View.OnClickListener {
	final TitleBarCallback owner;

	DragViewCloseListener(TitleBarCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.activity.dragView.hideMenu();
	}
}
