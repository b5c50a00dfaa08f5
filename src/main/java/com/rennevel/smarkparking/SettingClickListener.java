package com.rennevel.smarkparking;

import android.content.Intent;
import android.view.View;

import com.rennevel.smarkparking.activities.SettingActivity;

/**
 * Top bar left button; opens the settings screen from either tab.
 */
class SettingClickListener implements View.OnClickListener {
  final MainActivity activity;

  SettingClickListener(MainActivity activity) { this.activity = activity; }

  @Override
  public void onClick(View v) {
    activity.startActivity(new Intent(activity, SettingActivity.class));
  }
}
