/*
 * Handles the reply to the profile update: it sends message 13 when the request starts and message
 * 15 on every reply, then closes the screen on success or shows a toast on failure.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.widget.Toast;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.UserInfoManager.OnUserInfoResultListener;
import com.ruilang.smarkparking.R;

class CompleteInfoResultListener extends OnUserInfoResultListener<Result> {

	final CompleteInfoClickListener owner;

	CompleteInfoResultListener(CompleteInfoClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onUserInfoStart() {
		owner.activity.getHandler().sendEmptyMessage(13);
	}

	@Override
	public void onUserInfoResult(Result request) {
		owner.activity.getHandler().sendEmptyMessage(15);
		if (request.retCode == 0) {
			Intent intent = new Intent();

			intent.putExtra("user_name", owner.activity.phoneNumber);
			intent.putExtra("password", owner.activity.pwd);
			// On success the activity finishes with result code 1 and the stored phone number and
			// password as extras, the same result RegisterDoneClickListener returns.
			owner.activity.setResult(1, intent);
			owner.activity.finish();

		} else if (request.retCode == -1 || request.retCode == -2) {
			Toast.makeText(owner.activity.getApplicationContext(),
					R.string.complete_information_fail, Toast.LENGTH_SHORT)
					.show();
		} else {
			Toast.makeText(owner.activity.getApplicationContext(), request.message,
					Toast.LENGTH_SHORT).show();
		}
	}

}
