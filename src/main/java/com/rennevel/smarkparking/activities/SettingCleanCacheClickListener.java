/*
 * Asks the settings screen to show its clear-cache dialog. This click itself deletes nothing.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class SettingCleanCacheClickListener implements View.OnClickListener {

  final SettingActivity activity;
  SettingCleanCacheClickListener(SettingActivity settingActivity) {
    this.activity = settingActivity;
  }


  public void onClick(View view) {
    activity.showCleanCacheDialog();
  }
}
