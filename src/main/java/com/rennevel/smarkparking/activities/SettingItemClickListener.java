/*
 * Settings click that opens the share UI through ShareHelper.showShare. The clicked view is
 * ignored.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.smarkparking.util.ShareHelper;

class SettingItemClickListener implements View.OnClickListener {

  final SettingActivity activity;

  SettingItemClickListener(SettingActivity settingActivity) {
    this.activity = settingActivity;
  }

  public void onClick(View view) {
    ShareHelper.showShare(this.activity);
  }
}
