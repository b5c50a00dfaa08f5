/*
 * Back button of the settings screen, routed through onBackPressed like the system back key.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class SettingBackClickListener implements View.OnClickListener {

  final SettingActivity activity;
  SettingBackClickListener(SettingActivity settingActivity) {
    this.activity = settingActivity;
  }
  
  public void onClick(View view) {
    this.activity.onBackPressed();
  }
}
