/*
 * Reports the recharge request for PayYuECodeOrderActivity. Message 13 goes to the activity's
 * handler at start, and message 15 goes on every result, whatever the outcome. On retCode 0 the
 * activity sets result code 1, finishes and opens PaySuccessActivity. Codes -1 and -2 show
 * pay_fail, other codes show result.message, and in those cases the screen stays open.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.widget.Toast;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.RechargeManager;
import com.ruilang.smarkparking.R;

class PayYuECodeOrderRechargeListener extends RechargeManager.OnRechargeResultListener<Result> {
  final PayYuECodeOrderActivity activity;

  PayYuECodeOrderRechargeListener(PayYuECodeOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRechargeStart() {
    activity.getHandler().sendEmptyMessage(13);
  }

  @Override
  public void onRechargeResult(Result result) {
    activity.getHandler().sendEmptyMessage(15);
    if (result.retCode == 0) {
      Intent data = new Intent();
      activity.setResult(1, data);
      activity.finish();
      activity.startActivity(new Intent(activity, PaySuccessActivity.class));
    } else if (result.retCode == -2
        || result.retCode == -1) {
      Toast.makeText(activity.getApplicationContext(), R.string.pay_fail, Toast.LENGTH_SHORT)
          .show();
    } else {
      Toast.makeText(activity.getApplicationContext(), result.message, Toast.LENGTH_SHORT).show();
    }
  }
}
