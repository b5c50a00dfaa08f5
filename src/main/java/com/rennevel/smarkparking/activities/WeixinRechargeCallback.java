/*
 * Handles the order request for RechargeActivity's other payment path. onRechargeStart shows
 * mDialog, and handleOrder dismisses it. On retCode 0, it takes the first order's id and charge,
 * stores enter_time and pay type 4 in WXPayEntryActivity's static fields, and starts WechatPayTask
 * with the amount in cents. A blank id, a charge of 0 or less, or a non-zero retCode shows the
 * failure toast.
 */
package com.rennevel.smarkparking.activities;

import android.text.TextUtils;
import android.widget.Toast;

import com.rennevel.sdk.datas.DataUtil.ResultOrder;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.RechargeManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.paytool.WechatPayTask;
import com.rennevel.smarkparking.wxapi.WXPayEntryActivity;
import com.ruilang.smarkparking.R;

class WeixinRechargeCallback extends RechargeManager.OnRechargeResultListener<ResultOrder> {
    final RechargeActivity activity;

    WeixinRechargeCallback(RechargeActivity activity) {
        this.activity = activity;
    }


    public void handleOrder(ResultOrder resultOrder) {
        activity.mDialog.dismiss();
        int resuCode = resultOrder.retCode;

        String checkcode = "";
        double pk_price = 0;

        if (resuCode == 0) {
            checkcode = resultOrder.data.get(0).id;

            pk_price = Double.parseDouble(resultOrder.data.get(0).charge);
            if (TextUtils.isEmpty(checkcode) || pk_price <= 0) {
                Toast.makeText(activity.getApplicationContext(), R.string.indent_gain_fail, Toast.LENGTH_SHORT).show();
                return;
            }

            WechatPayTask weChat = new WechatPayTask(activity, checkcode);
            // The static fields are set before pay() so they describe the current payment.
            // getStringExtra yields null when the intent lacks "enter_time".
            WXPayEntryActivity.enterTime = activity.getIntent().getStringExtra("enter_time");
            WXPayEntryActivity.payType = 4;

            String subject = "畅行钱包充值" + "\n手机号码："
                    + AppApplication.getLoginUserId() + "\n充值金额：" + pk_price + "元";

            String body = "手机号码：" + AppApplication.getLoginUserId() + "\n充值金额：" + pk_price + "元";

            // 金额换算为分
            pk_price = pk_price * 100;
            // Example: a charge of 12.5 becomes 1250.0 and is sent as "1250"; the int cast drops
            // any fraction left after multiplying.
            String price = (int) pk_price + "";
            weChat.pay(subject, body, price, "4");

        } else {
            Toast.makeText(activity.getApplicationContext(), R.string.indent_gain_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRechargeResult(ResultOrder result) {
        handleOrder((ResultOrder) result);
    }

    @Override
    public void onRechargeStart() {
        activity.mDialog.show();
    }
}
