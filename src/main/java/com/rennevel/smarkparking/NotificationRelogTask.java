package com.rennevel.smarkparking;

import android.content.Intent;

import com.rennevel.smarkparking.activities.LogInActivity;

/**
 * Opens login with NOTIFICATION_RELOG set to true. onResume schedules it 1000 ms after resume.
 */
class NotificationRelogTask implements Runnable {
  final MainActivity activity;

  NotificationRelogTask(MainActivity activity) { this.activity = activity; }

  @Override
  public void run() {
    Intent intent = new Intent(activity, LogInActivity.class);
    intent.putExtra("NOTIFICATION_RELOG", true);
    activity.startActivity(intent);
  }
}
