/*
 * Opens the about-us screen from settings as a plain startActivity, with no extras and no result
 * expected.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

class SettingAboutUsClickListener implements View.OnClickListener {

  final SettingActivity activity;

  SettingAboutUsClickListener(SettingActivity settingActivity) {
    this.activity = settingActivity;
  }

  public void onClick(View view) {
    this.activity.startActivity(new Intent(this.activity, AboutUsActivity.class));
  }
}
