/*
 * Checks the new password pair and submits it through UserInfoManager.ForgetPwd together with the
 * saved phone number and certCode, with ResetPasswordResultListener handling the reply.
 */
package com.rennevel.smarkparking.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.managers.UserInfoManager;
import com.ruilang.smarkparking.R;

class ResetPasswordClickListener implements View.OnClickListener {
	final FindPassWordActivity activity;
	ResetPasswordClickListener(FindPassWordActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Checks run in order and stop at the first failure: an empty password sends message 6,
		// fewer than six characters shows password_count, an empty confirmation sends 7, and a
		// mismatch sends 8. For example, "abc12" fails on length before the confirmation is looked
		// at.
		if (TextUtils.isEmpty(activity.editPassword.getText().toString())) {
			activity.getHandler().sendEmptyMessage(6);
		} else if (activity.editPassword.getText().toString().length() < 6) {
			
			Toast.makeText(activity.getApplicationContext(), R.string.password_count, Toast.LENGTH_SHORT).show();

		} else if (TextUtils.isEmpty(activity.editAssurePwd.getText().toString())) {
			activity.getHandler().sendEmptyMessage(7);
		} else if (!activity.editPassword.getText().toString().equals(activity.editAssurePwd.getText().toString())) {
			activity.getHandler().sendEmptyMessage(8);
		} else {
			activity.pwd = activity.editPassword.getText().toString();
			Logger.debug("FindPassWordActivity", "phoneNumber = " + activity.phoneNumber);
			UserInfoManager userInfoManager = new UserInfoManager(activity.getApplicationContext());
			userInfoManager.ForgetPwd(activity.phoneNumber, activity.pwd, activity.certCode, new ResetPasswordResultListener(this));
		}
	}
}
