/*
 * First register step: checks the phone and password fields, saves the phone number in the
 * activity and asks the server about that number, with CertCodeResultListener handling the reply.
 */
package com.rennevel.smarkparking.activities;

import android.text.TextUtils;
import android.view.View;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.SdkInstance;
import com.rennevel.sdk.managers.UserInfoManager;

class NextStepClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	NextStepClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Logger.debug("RegisterActivity", "certCode set = " + !TextUtils.isEmpty(activity.certCode));
		// The phone needs at least 11 characters, so a 10-character entry sends message 4, and the
		// password needs at least 6, so five characters sends message 6; either failure sends no
		// request.
		if (TextUtils.isEmpty(activity.editPhoneNum.getText().toString())
				|| !(activity.editPhoneNum.getText().toString().length() >= 11)) {
			activity.getHandler().sendEmptyMessage(4);
			return;
		}
		if (TextUtils.isEmpty(activity.editPassword.getText().toString())
				|| !(activity.editPassword.getText().toString().length() >= 6)) {
			activity.getHandler().sendEmptyMessage(6);
			return;
		}

		activity.phoneNumber = activity.editPhoneNum.getText()
				.toString();
		SdkInstance.getInstance(activity.getApplicationContext());
		new UserInfoManager(activity.getApplicationContext()).checkPersonalUserByPhoneno(
				activity.phoneNumber, new CertCodeResultListener(this));
	}
}
