/*
 * Asks for a password-recovery code for the typed phone number through
 * UserInfoManager.FindPwdPhoneno, with GetCodeResultListener handling the reply.
 */
package com.rennevel.smarkparking.activities;

import android.text.TextUtils;
import android.view.View;

import com.rennevel.sdk.managers.UserInfoManager;

class GetCodeClickListener implements View.OnClickListener {
	final FindPassWordActivity activity;
	GetCodeClickListener(FindPassWordActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(activity.editPhoneNum.getText().toString())) {
			// An empty number only sends message 4 to the activity's handler.
			activity.getHandler().sendEmptyMessage(4);
		} else {
			// phoneNumber is saved on the activity before the call because the later steps read it
			// from there.
			activity.phoneNumber = activity.editPhoneNum.getText().toString();
			UserInfoManager userInfoManager = new UserInfoManager(activity.getApplicationContext());
			userInfoManager.FindPwdPhoneno(activity.phoneNumber, new GetCodeResultListener(this));
		}
	}
}
