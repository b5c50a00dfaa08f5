/*
 * Sends the typed nickname to UserInfoManager.changePersonalUserName for the current role, with
 * ChangeNameResultListener handling the reply. An empty field only shows the input_nickname toast.
 */
package com.rennevel.smarkparking.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.rennevel.sdk.managers.UserInfoManager;
import com.rennevel.smarkparking.AppApplication;
import com.ruilang.smarkparking.R;

class NameSubmitClickListener implements View.OnClickListener {
	final EditNameActivity activity;
	NameSubmitClickListener(EditNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(activity.mEditText.getText().toString())) {
			Toast.makeText(activity.getApplicationContext(), R.string.input_nickname, Toast.LENGTH_SHORT).show();
		} else {
			UserInfoManager userInfoManager = new UserInfoManager(activity.getApplicationContext());
			// A new UserInfoManager is built from the application context on each tap.
			userInfoManager.changePersonalUserName(
					AppApplication.getRole(), activity.mEditText.getText().toString(), new ChangeNameResultListener(this));
		}
	}
}
