package com.rennevel.smarkparking;

import android.content.Intent;

import com.rennevel.smarkparking.activities.LogInActivity;

/**
 * Same login launch as NotificationRelogTask, but scheduled from the ReloginEvent handler.
 */
class NotificationRelogDelayTask implements Runnable {
  final MainActivity activity;

  NotificationRelogDelayTask(MainActivity activity) { this.activity = activity; }

  @Override
  public void run() {
    Intent intent = new Intent(activity, LogInActivity.class);
    intent.putExtra("NOTIFICATION_RELOG", true);
    activity.startActivity(intent);
  }
}
