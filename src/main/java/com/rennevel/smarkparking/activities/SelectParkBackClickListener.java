/*
 * Back button of the select-park screen. It is routed to onBackPressed so it acts like the system
 * back key.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class SelectParkBackClickListener implements View.OnClickListener {

	 final SelectParkActivity activity;
	 SelectParkBackClickListener(SelectParkActivity selectParkActivity) {
		super();
		this.activity = selectParkActivity;
	}
	@Override
	public void onClick(View v) {
		this.activity.onBackPressed();
	}

}
