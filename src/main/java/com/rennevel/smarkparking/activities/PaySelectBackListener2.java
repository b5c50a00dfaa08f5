/*
 * Back button handler for the payment selection screen, calling the activity's onBackPressed.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class PaySelectBackListener2 implements View.OnClickListener {
	final PaySelectActivity activity;

	PaySelectBackListener2(PaySelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
