/*
 * Back button handler for the pay-for-another screen, delegating to the activity's onBackPressed.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class PayForAnotherBackListener implements View.OnClickListener {
	final PayForAnotherActivity activity;

	PayForAnotherBackListener(PayForAnotherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 处理back按钮的点击事件
		activity.onBackPressed();
	}
}
