/*
 * Handles the outcome of a log-in request for the log-in screen. onLogInStart posts message 3 and
 * handleLogInResult posts message 4 to the activity's handler. On success the first returned user
 * record is copied into AppApplication, the analytics sign-in, the log_state preferences and the
 * SDK data util. A LogInEvent is then posted on the default EventBus and the screen finishes.
 * Failures only show a toast and leave the screen open.
 */
package com.rennevel.smarkparking.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.analytics.agent.AnalyticsHelper;
import com.rennevel.sdk.SdkInstance;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.datas.VUserUtil;
import com.rennevel.sdk.managers.LogInManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.activities.fragments.LogInEvent;
import com.rennevel.smarkparking.services.ConmunicateService;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

import java.util.List;

class LogInResultListener extends LogInManager.OnLogInResultListener<LogInManager.ResultVUser> {
	final LogInActivity activity;
	
	LogInResultListener(LogInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLogInStart() {
		activity.getHandler().sendEmptyMessage(3);// 发送消息给handler;
	}

	@Override
	public void onLogInResult(LogInManager.ResultVUser result) {
	    handleLogInResult((LogInManager.ResultVUser) result);
	}

	public void handleLogInResult(LogInManager.ResultVUser result) {
		// Message 4 goes out before any branch, so it is sent for every outcome, including a
		// success with no records.
		activity.getHandler().sendEmptyMessage(4);// 发送消息给handler;

        if (result.retCode == 0) {
        	// A zero retCode with no user records counts as a failed log-in, and the get(0) calls
        	// below depend on this check.
        	if (result.data == null || result.data.size() == 0) {
        		Toast.makeText(activity.getApplicationContext(), R.string.login_fail, Toast.LENGTH_SHORT).show();
        		return;
        	}
        	
        	SdkInstance sdk = SdkInstance.getInstance(activity.getApplicationContext());
        	List<VUserUtil.VUser> t = result.data;
        	VUserUtil.VUser temp = new VUserUtil.VUser();
        	AppApplication.setUserId(result.data.get(0).phoneno);
        	AnalyticsHelper.signIn(result.data.get(0).phoneno);
        	AppApplication.setToken(result.data.get(0).pwd);
        	AppApplication.setRole(result.data.get(0).id);
        	AppApplication.setAvatar(result.data.get(0).logourl);
        	AppApplication.setPhone(result.data.get(0).uname);

        	Intent intent = new Intent(activity, ConmunicateService.class);
    		// Any running ConmunicateService is stopped with an explicit intent once the new
    		// user's values are set.
    		activity.stopService(intent);
            // store username and password.
            SharedPreferences sharePrefer = activity.getSharedPreferences("log_state", Context.MODE_PRIVATE);
            // Each value is written with its own edit() and commit(), so the three writes hit the
            // preferences file one after another and synchronously. auto_log_in is set to true
            // next to the stored credentials.
            sharePrefer.edit().putString("user_name", result.data.get(0).phoneno).commit();
            sharePrefer.edit().putString("password", result.data.get(0).pwd).commit();
            sharePrefer.edit().putBoolean("auto_log_in", true).commit();
            sharePrefer.getString("logourl", "");
            // notify app that user has logged in.
            sdk.getDataUtil().setVUser(result.data.get(0));
            EventBus.getDefault().post(new LogInEvent());
            activity.finish();
        } else if (result.retCode == -1 || result.retCode == -2) {
        	Toast.makeText(activity.getApplicationContext(), R.string.login_fail, Toast.LENGTH_SHORT).show();
        } else
        	Toast.makeText(activity.getApplicationContext(), result.message, Toast.LENGTH_SHORT).show();
    }

}
