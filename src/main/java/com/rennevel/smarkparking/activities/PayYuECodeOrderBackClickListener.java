/*
 * Routes the back view's click to PayYuECodeOrderActivity.onBackPressed, the same method the
 * system back key triggers.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class PayYuECodeOrderBackClickListener implements View.OnClickListener {
  final PayYuECodeOrderActivity activity;

  PayYuECodeOrderBackClickListener(PayYuECodeOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }
}
