/*
 * Sends the settings screen's feedback tap to the feedback screen when AppApplication reports a
 * logged-in user, and to the login screen otherwise. Either screen starts without extras.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

import com.rennevel.smarkparking.AppApplication;

class SettingFeedbackClickListener implements View.OnClickListener {

  final SettingActivity activity;

  SettingFeedbackClickListener(SettingActivity settingActivity) {
    this.activity = settingActivity;
  }

  public void onClick(View view) {
    if (AppApplication.isLoggedIn())
      this.activity.startActivity(new Intent(this.activity, FeedbackActivity.class));
    else     
    	 this.activity.startActivity(new Intent(this.activity, LogInActivity.class));
    
  }
}
