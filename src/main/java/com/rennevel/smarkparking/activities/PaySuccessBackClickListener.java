/*
 * Clears the activity's bolean flag before calling onBackPressed, so any back handling that reads
 * the flag sees false.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

/**
 * Click actions of pay success.
 */
class PaySuccessBackClickListener implements View.OnClickListener {
  final PaySuccessActivity activity;

  PaySuccessBackClickListener(PaySuccessActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.bolean = false;
    activity.onBackPressed();
  }
}
