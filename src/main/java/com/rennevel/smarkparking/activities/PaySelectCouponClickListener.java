/*
 * Opens ChooseDiscountCoupActivity with startActivityForResult, so its result comes back to
 * PaySelectActivity's result callback under request code 3.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

/**
 * Click actions of pay select.
 */
class PaySelectCouponClickListener implements View.OnClickListener {
  final PaySelectActivity activity;

  PaySelectCouponClickListener(PaySelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity, ChooseDiscountCoupActivity.class);
    activity.startActivityForResult(intent, 3);
  }
}
