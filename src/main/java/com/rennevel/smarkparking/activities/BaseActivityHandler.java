/*
 * Handler that hands each delivered Message to the owning activity's handleMessege, after the
 * default Handler processing. The no-argument constructor binds it to the creating thread's
 * Looper.
 */
package com.rennevel.smarkparking.activities;

import android.os.Handler;
import android.os.Message;

class BaseActivityHandler extends Handler {

	final BaseActivity activity;

	BaseActivityHandler(final BaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		this.activity.handleMessege(msg);
	}

}
