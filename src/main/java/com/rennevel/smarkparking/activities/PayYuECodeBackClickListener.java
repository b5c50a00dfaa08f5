/*
 * Routes the back view's click to PayYuECodeActivity.onBackPressed, the same method the system
 * back key triggers.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class PayYuECodeBackClickListener implements View.OnClickListener {
  final PayYuECodeActivity activity;

  PayYuECodeBackClickListener(PayYuECodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }
}
