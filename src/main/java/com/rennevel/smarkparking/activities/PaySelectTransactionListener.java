/*
 * Handles the order request made from PaySelectActivity. The activity's dialog is shown when the
 * request starts and dismissed when the result arrives. The first returned order's id and charge
 * then start the payment that selectType picks. Type 1 goes to PayHelper, type 0 goes to
 * WechatPayTask, and type 2 opens PayYuECodeActivity for a result with request code 1. Failures
 * show indent_gain_fail or the server message instead.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.rennevel.sdk.datas.DataUtil;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.TransactionsManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.paytool.PayHelper;
import com.rennevel.smarkparking.paytool.WechatPayTask;
import com.rennevel.smarkparking.util.DeviceUtils;
import com.rennevel.smarkparking.wxapi.WXPayEntryActivity;
import com.ruilang.smarkparking.R;

/**
 * On transaction result listener.
 */
class PaySelectTransactionListener extends TransactionsManager.OnTransactionsResultListener<DataUtil.ResultOrder> {
  final PaySelectActivity activity;

  PaySelectTransactionListener(PaySelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTransactionsStart() {
    activity.mDialog.show();
  }

  public void handleOrderResult(DataUtil.ResultOrder result) {

    activity.mDialog.dismiss();
    // A retCode of 0 with at least one order goes on to payment. Codes -1 and -2 show the fixed
    // failure text. Any other code shows result.message.
    if (result.retCode == 0) {
      if (result.data != null && result.data.size() > 0) {
        String ddh = result.data.get(0).id;
        // parseDouble throws on a null or non-numeric charge, so a malformed order stops here
        // before the fee check.
        double fee = Double.parseDouble(result.data.get(0).charge);
        if (TextUtils.isEmpty(ddh) || fee <= 0) {
          Toast.makeText(activity.getApplicationContext(), R.string.indent_gain_fail,
              Toast.LENGTH_SHORT).show();
        } else {
          fee = DeviceUtils.roundTwoDecimals(fee);
          if (activity.selectType == 1) {//支付宝
            PayHelper mPayHelper = new PayHelper(activity);
            mPayHelper.initPay(
                activity.getResources().getString(R.string.company_logo) + "" + activity.vno + ""
                    + AppApplication.getLoginUserId(), "" + fee, ddh, "1");

          } else if (activity.selectType == 0) {
            WechatPayTask mWechatPayTask = new WechatPayTask(activity, ddh);
            // The enter_time extra from this activity's intent is stored in the static field
            // before pay is called.
            WXPayEntryActivity.enterTime = activity.getIntent().getStringExtra("enter_time");

            // The amount is sent in integer hundredths. A fee of 12.35 gives 12.35 * 100 = 1235.0,
            // and Math.round turns that into "1235". Rounding absorbs floating error such as 0.07
            // * 100 = 7.000000000000001.
            mWechatPayTask.pay(
                activity.getResources().getString(R.string.company_logo) + "" + activity.vno + ""
                    + AppApplication.getLoginUserId(), "" + activity.vno + ""
                    + AppApplication.getLoginUserId(), "" + (int) Math.round(fee * 100), "1");
          } else if (activity.selectType == 2) {
            Intent data = new Intent(activity, PayYuECodeActivity.class);
            data.putExtra("id", ddh);
            data.putExtra("fee", fee + "");
            Log.d("PaySelectActivity", fee + "");
            data.putExtra("attach", "1");
            // Request code 1 pairs with PayYuECodeRechargeListener, which sets result code 1 and
            // finishes on success.
            activity.startActivityForResult(data, 1);
          }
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

  @Override
  public void onTransactionsResult(DataUtil.ResultOrder result) {
    handleOrderResult((DataUtil.ResultOrder) result);
  }
}
