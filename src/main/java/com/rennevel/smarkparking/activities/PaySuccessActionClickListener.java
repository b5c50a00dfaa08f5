/*
 * Opens the share UI through ShareHelper.showShare, passing the PaySuccessActivity as context,
 * when the action view is clicked.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.smarkparking.util.ShareHelper;

/**
 * Click actions of pay success.
 */
class PaySuccessActionClickListener implements View.OnClickListener {
  final PaySuccessActivity activity;

  PaySuccessActionClickListener(PaySuccessActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ShareHelper.showShare(activity);
  }
}
