/*
 * Handles a login result for RegisterActivity. On return code 0 it stores the first returned user
 * in AppApplication, the log_state preferences and the SDK's data util, posts the user's name and
 * phone number on the default EventBus, then swaps the title and animates to the profile page. Any
 * other code sends message 15, shows the register_succeed toast and finishes the activity.
 */
package com.rennevel.smarkparking.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.rennevel.model.StringPair;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.SdkInstance;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.datas.VUserUtil.VUser;
import com.rennevel.sdk.managers.LogInManager.OnLogInResultListener;
import com.rennevel.sdk.managers.LogInManager.ResultVUser;
import com.rennevel.smarkparking.AppApplication;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

import java.util.List;

class LoginResultListener extends OnLogInResultListener<ResultVUser> {

	final RegisterActivity activity;

	LoginResultListener(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleLoginResult(ResultVUser result) {
		if (result.retCode == 0) {
			SdkInstance sdk = SdkInstance
					.getInstance(activity.getApplicationContext());
			List<VUser> users = result.data;
			new VUser();
			// Assumes data holds at least one user; an empty list throws here.
			AppApplication.setUserId(users.get(0).phoneno);
			AppApplication.setToken(users.get(0).pwd);

			activity.uid = users.get(0).id;
			Logger.debug("RegisterActivity", "uid=" + activity.uid);

			AppApplication.setRole(users.get(0).id);
			SharedPreferences editor = activity
					.getSharedPreferences("log_state", Context.MODE_PRIVATE);
			// Each value is written through its own edit() and commit(), so each key is saved
			// synchronously on its own.
			editor.edit().putString("user_name", users.get(0).phoneno).commit();
			editor.edit().putString("password", users.get(0).pwd).commit();
			editor.edit().putBoolean("auto_log_in", true).commit();
			String imageUrl = editor.getString("logourl", "");
			sdk.getDataUtil().setVUser(users.get(0));
			EventBus.getDefault().post(
					new StringPair(users.get(0).uname, users.get(0).phoneno));
			activity.getHandler().sendEmptyMessage(15);
			Toast.makeText(activity.getApplicationContext(),
					R.string.register_succeed, Toast.LENGTH_SHORT).show();

			activity.mSwitcher.setInAnimation(activity.anim2);
			activity.mSwitcher.setOutAnimation(activity.anim1);
			activity.mSwitcher.setText(activity
					.getString(R.string.complete_information));
			activity.mbtn_tittle_Right.setText(activity.getString(R.string.skip));
			// registerView2 must be in backView before the animator is given its views, because
			// backView is the view that slides in on playBackward.
			activity.backView.addView(activity.registerView2);
			activity.controller.setViews(activity.frontView, activity.backView,
					new LoginStepCallback(this));
			activity.controller.playBackward();
			activity.editPassword.requestFocus();
			// setViews replaces the animator's callback, so after this second call
			// CompleteStepCallback is the one held, while the animators themselves stay bound to
			// the views they were built with.
			activity.controller.setViews(activity.frontView, activity.backView,
					new CompleteStepCallback(this));
			activity.controller.playBackward();

		} else {
			activity.getHandler().sendEmptyMessage(15);
			Toast.makeText(activity.getApplicationContext(), R.string.register_succeed,
					Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}

	@Override
	public void onLogInStart() {

	}

	@Override
	public void onLogInResult(ResultVUser request) {
		handleLoginResult((ResultVUser) request);
	}

}
