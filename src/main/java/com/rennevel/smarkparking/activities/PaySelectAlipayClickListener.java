/*
 * Marks checkZhifubao as the only checked payment box and sets selectType to 1, which
 * PaySelectTransactionListener later reads to start payment through PayHelper.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.Logger;

/**
 * Click actions of pay select.
 */
class PaySelectAlipayClickListener implements View.OnClickListener {
  final PaySelectActivity activity;

  PaySelectAlipayClickListener(PaySelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Logger.debug("PaySelectActivity", "paySelectrl1 onclick");
    this.activity.checkWeixin.setChecked(false);
    this.activity.checkYue.setChecked(false);
    this.activity.checkZhifubao.setChecked(true);
    this.activity.selectType = 1;
  }
}
