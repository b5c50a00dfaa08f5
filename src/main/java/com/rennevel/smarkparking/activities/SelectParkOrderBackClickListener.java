/*
 * Back button of the stall-ordering park screen. It is handed to onBackPressed so it matches the
 * system back key.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class SelectParkOrderBackClickListener implements View.OnClickListener {

	 final  SelectParkOrderStallActivity  activity;
	 SelectParkOrderBackClickListener(SelectParkOrderStallActivity selectParkOrdelstallActivity) {
		super();
		this.activity =  selectParkOrdelstallActivity;
	}
	@Override
	public void onClick(View v) {
		this.activity.onBackPressed();
	}

}
