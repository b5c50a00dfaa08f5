/*
 * Handles the booking result for PayYuECodeOrderActivity. A progress dialog kept in activity.dlg
 * is shown at start and dismissed on result. On success, the first order's id is stored in
 * activity.id, and the fee comes from the launching intent rather than from the order. Any failure
 * leaves activity.id untouched and shows a toast.
 */
package com.rennevel.smarkparking.activities;

import android.text.TextUtils;
import android.widget.Toast;

import com.rennevel.sdk.datas.DataUtil;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.BookManager;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.rennevel.smarkparking.util.DeviceUtils;
import com.ruilang.smarkparking.R;

class PayYuECodeOrderBookListener extends BookManager.OnBookResultListener<DataUtil.ResultOrder> {
  final PayYuECodeOrderActivity activity;

  PayYuECodeOrderBookListener(PayYuECodeOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBookStart() {
    // Only the first start creates the dialog; later starts show the same instance again.
    if (activity.dlg == null) {
      activity.dlg = ProgressDialogs.showProgress(activity, "");
    }
    activity.dlg.show();
  }

  @Override
  public void onBookResult(DataUtil.ResultOrder result) {
    handleOrderResult((DataUtil.ResultOrder) result);
  }

  public void handleOrderResult(DataUtil.ResultOrder result) {

    if (activity.dlg != null && activity.dlg.isShowing()) {
      activity.dlg.dismiss();
    }

    // Codes -1 and -2 get the fixed indent_gain_fail text, while other nonzero codes show
    // result.message.
    if (result.retCode == 0) {
      if (result.data != null && result.data.size() > 0) {
        String ddh = result.data.get(0).id;
        // A missing "fee" extra defaults to 0, which fails the check below and shows
        // indent_gain_fail.
        activity.fee = activity.getIntent().getDoubleExtra("fee", 0);
        activity.fee = DeviceUtils.roundTwoDecimals(activity.fee);
        if (TextUtils.isEmpty(ddh) || activity.fee <= 0) {
          Toast.makeText(activity.getApplicationContext(), R.string.indent_gain_fail,
              Toast.LENGTH_SHORT).show();
        } else {
          activity.fee = DeviceUtils.roundTwoDecimals(activity.fee);
          activity.id = ddh;
        }
      } else {
        Toast.makeText(activity.getApplicationContext(), R.string.indent_gain_fail,
            Toast.LENGTH_SHORT).show();
      }
    } else if (result.retCode == -2
        || result.retCode == -1) {
      Toast.makeText(activity.getApplicationContext(), R.string.indent_gain_fail,
          Toast.LENGTH_SHORT).show();
    } else {
      Toast.makeText(activity.getApplicationContext(), result.message, Toast.LENGTH_SHORT).show();
    }
  }
}
