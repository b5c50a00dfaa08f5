/*
 * Shows the settings screen's shared progress dialog, then starts CleanCacheThread so the deletion
 * runs off the thread that delivered the dialog click.
 */
package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;

class CleanCacheConfirmListener implements DialogInterface.OnClickListener {

  final SettingActivity activity;

  CleanCacheConfirmListener(SettingActivity settingActivity) {
    this.activity = settingActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.activity.mDialog.show();
    new CleanCacheThread(this).start();
  }
}
