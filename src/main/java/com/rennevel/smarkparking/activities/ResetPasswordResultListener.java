/*
 * Handles the reply to the password reset: message 13 goes to the activity's handler when the
 * request starts and message 15 on every reply. Success toasts password_alter_succeed and closes
 * the screen. Codes -1 and -2 show password_alter_fail, and other codes show the server's message.
 */
package com.rennevel.smarkparking.activities;

import android.widget.Toast;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.UserInfoManager;
import com.ruilang.smarkparking.R;

class ResetPasswordResultListener extends
		UserInfoManager.OnUserInfoResultListener<Result> {
	final ResetPasswordClickListener clickListener;
	ResetPasswordResultListener(ResetPasswordClickListener clickListener) {
		this.clickListener = clickListener;
	}
	@Override
	public void onUserInfoResult(Result result) {
		clickListener.activity.getHandler().sendEmptyMessage(15);
		if (result.retCode == 0) {
			
			Toast.makeText(clickListener.activity.getApplicationContext(), 
					R.string.password_alter_succeed, Toast.LENGTH_SHORT).show();
			clickListener.activity.finish();
		} else if (result.retCode == -2 || result.retCode == -1) {
			
			Toast.makeText(clickListener.activity.getApplicationContext(), 
					R.string.password_alter_fail, Toast.LENGTH_SHORT).show();

		} else {
			Toast.makeText(clickListener.activity.getApplicationContext(), 
					result.message, Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onUserInfoStart() {
		clickListener.activity.getHandler().sendEmptyMessage(13);
	}
}
