/*
 * Back button listener that delegates to WXPayEntryActivity.onBackPressed, which posts the payType
 * event and finishes.
 */
package com.rennevel.smarkparking.wxapi;

import android.view.View;

class BackClickListener implements View.OnClickListener{
	
	final WXPayEntryActivity activity;
	
	BackClickListener(WXPayEntryActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.onBackPressed();
	}
}
