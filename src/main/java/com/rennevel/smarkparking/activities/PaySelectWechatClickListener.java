/*
 * Marks checkWeixin as the only checked payment box and sets selectType to 0, which
 * PaySelectTransactionListener reads to pay through WechatPayTask with the fee in integer
 * hundredths.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.Logger;

/**
 * Click actions of pay select.
 */
class PaySelectWechatClickListener implements View.OnClickListener {
  final PaySelectActivity activity;

  PaySelectWechatClickListener(PaySelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Logger.debug("PaySelectActivity", "paySelectll1 onclick");
    this.activity.checkWeixin.setChecked(true);
    this.activity.checkYue.setChecked(false);
    this.activity.checkZhifubao.setChecked(false);
    this.activity.selectType = 0;
  }
}
