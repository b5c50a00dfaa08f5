/*
 * Click handler on the register screen that sets the ActionSheetStyleIOS7 theme on the activity
 * and then shows its action sheet.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.ruilang.smarkparking.R;

class ActionSheetClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	ActionSheetClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.setTheme(R.style.ActionSheetStyleIOS7);
		activity.showActionSheet();
	}

}
