/*
 * Validates the profile step of registration and submits name, sex, birthday and e-mail for the
 * user id saved at login, with CompleteInfoResultListener handling the reply.
 */
package com.rennevel.smarkparking.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.rennevel.sdk.managers.UserInfoManager;
import com.ruilang.smarkparking.R;

class CompleteInfoClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	CompleteInfoClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// All four fields must be non-empty; any blank one shows a toast and nothing is sent.
		if (TextUtils.isEmpty(activity.birthday_tv.getText())
				|| TextUtils.isEmpty(activity.add_park_name_tv.getText())
				|| TextUtils.isEmpty(activity.email_tv.getText())
				|| TextUtils.isEmpty(activity.sex_tv.getText())) {
			Toast.makeText(activity.getApplicationContext(),
					R.string.pcomplete_information, Toast.LENGTH_SHORT).show();
			return;
		}
		// The name may be at most 10 characters, so an 11-character name is refused.
		if (activity.add_park_name_tv.getText().toString().length() > 10) {
			Toast.makeText(activity.getApplicationContext(), R.string.name_length,
					Toast.LENGTH_SHORT).show();
			return;
		}
		new UserInfoManager(activity.getApplicationContext()).changePersonalUser(activity.uid,
				activity.add_park_name_tv.getText().toString(),
				activity.sex_tv.getText().toString(),
				activity.birthday_tv.getText().toString(),
				activity.email_tv.getText().toString(),
				new CompleteInfoResultListener(this));
	}
}
