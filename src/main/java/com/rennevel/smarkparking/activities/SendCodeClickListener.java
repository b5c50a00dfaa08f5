/*
 * Checks the typed verification code with the server through UserInfoManager.VerifyCode, sending
 * the phone number and the code field, with VerifyCodeResultListener handling the reply.
 */
package com.rennevel.smarkparking.activities;

import android.text.TextUtils;
import android.view.View;

import com.rennevel.sdk.managers.UserInfoManager;

class SendCodeClickListener implements View.OnClickListener {
	final FindPassWordActivity activity;
	SendCodeClickListener(FindPassWordActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// An empty phone sends message 4 and an empty code sends message 5 to the handler. Only
		// when both fields are filled is phoneNumber saved and the request made.
		if (TextUtils.isEmpty(activity.editPhoneNum.getText().toString())) {
			activity.getHandler().sendEmptyMessage(4);
		} else if (TextUtils.isEmpty(activity.editCertcode.getText().toString())) {
			activity.getHandler().sendEmptyMessage(5);
		} else {
			activity.phoneNumber = activity.editPhoneNum.getText().toString();
			UserInfoManager userInfoManager = new UserInfoManager(activity.getApplicationContext());
			userInfoManager.VerifyCode(activity.phoneNumber, activity.editCertcode.getText().toString(), 
					new VerifyCodeResultListener(this));
		}
	}
}
