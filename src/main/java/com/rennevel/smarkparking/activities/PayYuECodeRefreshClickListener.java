/*
 * Asks PayYuECodeActivity for a new code through getCode each time the refresh view is clicked.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class PayYuECodeRefreshClickListener implements View.OnClickListener {
  final PayYuECodeActivity activity;

  PayYuECodeRefreshClickListener(PayYuECodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.getCode();
  }
}
