/*
 * Logs the user out. The id and token are read first, then the local session is cleared and
 * auto_log_in in the log_state preferences is set to false. LogInManager.logOut is then called
 * with the saved id, the saved token and the device MAC. PersonalInfoLogOutListener handles the
 * progress dialog and navigation afterward.
 */
package com.rennevel.smarkparking.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.rennevel.sdk.managers.LogInManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.util.DeviceUtils;

/**
 * Click actions of personal information.
 */
class PersonalInfoLogOutClickListener implements View.OnClickListener {
  final PersonalInformationActivity activity;

  PersonalInfoLogOutClickListener(PersonalInformationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // These are read before clearSession, so logOut receives the values from the session as it was
    // before clearing.
    String id = AppApplication.getLoginUserId();
    String token = AppApplication.getToken();
    AppApplication.clearSession();
    SharedPreferences logState = activity.getSharedPreferences("log_state", Context.MODE_PRIVATE);
    logState.edit().putBoolean("auto_log_in", false).commit();
    LogInManager logInManager = new LogInManager(activity.getApplicationContext());
    String mac = DeviceUtils.getMacAddress2(activity.getApplicationContext());
    logInManager.logOut(id, token, mac, new PersonalInfoLogOutListener(this));
  }
}
