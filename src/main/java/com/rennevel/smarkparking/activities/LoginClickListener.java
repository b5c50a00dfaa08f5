/*
 * Validates the log-in form and then starts the request. An empty user name sends handler message
 * 1, and a missing or short password sends message 2. Otherwise a new LogInManager logs in with
 * the device MAC address and reports back through activity.mListener.
 */
package com.rennevel.smarkparking.activities;

import android.text.TextUtils;
import android.view.View;

import com.rennevel.sdk.managers.LogInManager;
import com.rennevel.smarkparking.util.DeviceUtils;

class LoginClickListener implements View.OnClickListener {
	final LogInActivity activity;
		
	LoginClickListener(LogInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(activity.mEditUser.getText().toString())){
			    activity.getHandler().sendEmptyMessage(1);
				return ;
		} else if (TextUtils.isEmpty(activity.mEditPwd.getText().toString()) || (activity.mEditPwd.getText().toString().length() < 6)){
				activity.getHandler().sendEmptyMessage(2);
				return ;
		} else {
			LogInManager loginManager;
			loginManager = new LogInManager(activity.getApplicationContext());
			loginManager.logIn(activity.mEditUser.getText().toString(), activity.mEditPwd.getText().toString(), DeviceUtils.getMacAddress2(activity.getApplicationContext()), activity.mListener);
		}
		
	}

}
