/*
 * Checks the email field and, when it holds text, has a new UserInfoManager change the user's
 * email for the current role. ChangeEmailResultListener receives the reply.
 */
package com.rennevel.smarkparking.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.rennevel.sdk.managers.UserInfoManager;
import com.rennevel.smarkparking.AppApplication;
import com.ruilang.smarkparking.R;

class EmailSubmitClickListener implements View.OnClickListener {
	final EditEmailActivity activity;
	EmailSubmitClickListener(EditEmailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Null or empty text only shows the input_email toast; no request is sent.
		if (activity.mEdit.getText() == null || TextUtils.isEmpty(activity.mEdit.getText().toString())) {
			Toast.makeText(activity.getApplicationContext(), R.string.input_email, Toast.LENGTH_SHORT).show();
		} else {
			UserInfoManager userInfoManager = new UserInfoManager(activity.getApplicationContext());
			userInfoManager.changePersonalUserEmail(AppApplication.getRole(), 
					activity.mEdit.getText().toString(), new ChangeEmailResultListener(this));
		}
	}
}
