/*
 * Asks PayYuECodeOrderActivity for a new code through getCode each time the refresh view is
 * clicked.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class PayYuECodeOrderRefreshClickListener implements View.OnClickListener {
  final PayYuECodeOrderActivity activity;

  PayYuECodeOrderRefreshClickListener(PayYuECodeOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.getCode();
  }
}
