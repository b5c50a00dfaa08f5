/*
 * Handles the reply to the code check from SendCodeClickListener: message 13 goes to the handler
 * on start and message 15 on each reply. On success the title changes to new_password using anim2
 * and anim1. The animator is then pointed at the current front and back views with a StepCallback,
 * showPrevious runs, and focus moves to the password field.
 */
package com.rennevel.smarkparking.activities;

import android.widget.Toast;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.UserInfoManager;
import com.ruilang.smarkparking.R;

class VerifyCodeResultListener extends UserInfoManager.OnUserInfoResultListener<Result> {
	final SendCodeClickListener clickListener;
	VerifyCodeResultListener(SendCodeClickListener clickListener) {
		this.clickListener = clickListener;
	}
	@Override
	public void onUserInfoResult(Result result) {
		clickListener.activity.getHandler().sendEmptyMessage(15);
		if (result.retCode == 0) {
			clickListener.activity.mSwitcher.setInAnimation(clickListener.activity.anim2);  
			clickListener.activity.mSwitcher.setOutAnimation(clickListener.activity.anim1);  
			clickListener.activity.mSwitcher.setText(clickListener.activity.getString(R.string.new_password));   
			clickListener.activity.controller.setViews(clickListener.activity.frontView, clickListener.activity.backView, 
					new StepCallback(this));
			clickListener.activity.controller.showPrevious();
			clickListener.activity.editPassword.requestFocus();
		} else if (result.retCode == -2 || result.retCode == -1) {
			clickListener.activity.getHandler().sendEmptyMessage(15);
			Toast.makeText(clickListener.activity.getApplicationContext(), R.string.get_fail, Toast.LENGTH_SHORT).show();
		} else {
			clickListener.activity.getHandler().sendEmptyMessage(15);
			Toast.makeText(clickListener.activity.getApplicationContext(), result.message, Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onUserInfoStart() {
		clickListener.activity.getHandler().sendEmptyMessage(13);
	}
}
