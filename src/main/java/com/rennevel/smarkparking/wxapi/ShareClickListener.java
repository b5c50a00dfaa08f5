/*
 * Title bar share button listener that opens the ShareHelper share screen, using the payment
 * result activity as its context.
 */
package com.rennevel.smarkparking.wxapi;

import android.view.View;

import com.rennevel.smarkparking.util.ShareHelper;

class ShareClickListener implements View.OnClickListener{
	
    final WXPayEntryActivity activity;
	
	ShareClickListener(WXPayEntryActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ShareHelper.showShare(this.activity);
	}
}
