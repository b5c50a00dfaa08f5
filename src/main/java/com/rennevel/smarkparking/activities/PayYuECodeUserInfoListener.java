/*
 * Reports the user-info request to PayYuECodeActivity's handler. It sends message 13 at start and
 * 15 on every result, then sends message 2 only when retCode is 0.
 */
package com.rennevel.smarkparking.activities;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.UserInfoManager;

class PayYuECodeUserInfoListener extends UserInfoManager.OnUserInfoResultListener<Result> {
  final PayYuECodeActivity activity;

  PayYuECodeUserInfoListener(PayYuECodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onUserInfoStart() {
    activity.getHandler().sendEmptyMessage(13);
  }

  @Override
  public void onUserInfoResult(Result result) {
    activity.getHandler().sendEmptyMessage(15);
    if (result.retCode == 0) {
      activity.getHandler().sendEmptyMessage(2);
    }
  }
}
