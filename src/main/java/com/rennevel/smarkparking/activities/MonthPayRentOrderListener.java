/*
 * Handles the order-creation reply for a month-card payment and passes the new order id to the
 * payment route chosen in the activity's selectType. onMonthCardStart shows the activity's shared
 * progress dialog, and handleOrder dismisses it. handleOrder then checks retCode, data, id and
 * fee, and rounds the fee to two decimals. It starts a PayHelper payment for 1, a WechatPayTask
 * for 0, or PayYuECodeActivity for 2. Failures end in a toast: the generic order failure covers
 * missing data, an empty id, a non-positive fee and retCode -1 or -2, while any other code shows
 * the server message.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.rennevel.sdk.datas.DataUtil.ResultOrder;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.MonthCardManager.OnMonthCardResultListener;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.rennevel.smarkparking.paytool.PayHelper;
import com.rennevel.smarkparking.paytool.WechatPayTask;
import com.rennevel.smarkparking.util.DeviceUtils;
import com.rennevel.smarkparking.wxapi.WXPayEntryActivity;
import com.ruilang.smarkparking.R;

class MonthPayRentOrderListener extends OnMonthCardResultListener<ResultOrder> {
    final MonthPayRentSelectActivity activity;

    MonthPayRentOrderListener(MonthPayRentSelectActivity activity) {
        this.activity = activity;
    }

    public void handleOrder(ResultOrder order) {
        if (activity.mDialog != null && activity.mDialog.isShowing()) {
            activity.mDialog.dismiss();
        }
        if (order.retCode == 0) {
            if (order.data == null || order.data.size() <= 0) {
                Toast.makeText(activity.getApplicationContext(), R.string.indent_gain_fail, Toast.LENGTH_SHORT).show();
            }
            else {
                final String id = order.data.get(0).id;
                // A non-positive fee is refused just like a missing id, so no payment starts for a
                // zero amount.
                if (TextUtils.isEmpty(id) || activity.fee <= 0) {
                    Toast.makeText(activity.getApplicationContext(), R.string.indent_gain_fail, Toast.LENGTH_SHORT).show();
                }
                else {
                    // The fee is rounded once here, so every route receives the same amount.
                    activity.fee = DeviceUtils.roundTwoDecimals(activity.fee);
                    if (activity.selectType == 1) {
                        final PayHelper ph = new PayHelper(activity);

                        // The description names the company logo string, the plate and the
                        // logged-in user; the fee is sent as a decimal string, and the same "2"
                        // attach value is passed on every route.
                        ph.initPay(activity.getResources().getString(R.string.company_logo) + "月卡费支付\n车牌号码：" + activity.vno + "\n手机号码：" + AppApplication.getLoginUserId(), activity.fee + "", id, "2");
                    }
                    else if (activity.selectType == 0) {
                        // The Wechat route takes the fee as an integer string: a fee of 12.5
                        // becomes Math.round(1250.0) and is sent as "1250".
                        WechatPayTask payTask = new WechatPayTask(activity, id);
                        // The enter_time extra from this activity's intent is copied into a static
                        // field of WXPayEntryActivity before paying.
                        WXPayEntryActivity.enterTime = activity.getIntent().getStringExtra("enter_time");
                        // the amount is passed in cents
                        payTask.pay(activity.getResources().getString(R.string.company_logo) + "月卡费支付\n车牌号码：" + activity.vno + "\n手机号码：" + AppApplication.getLoginUserId(), "车牌号码：" + activity.vno + ",用户名：" + AppApplication.getLoginUserId(), (int) Math.round(activity.fee * 100) + "", "2");
                    }
                    else if (activity.selectType == 2) {
                        Intent intent = new Intent(activity, PayYuECodeActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("fee", activity.fee + "");
                        intent.putExtra("attach", "2");

                        // Started for a result with request code 1; the id, fee and attach values
                        // travel as string extras.
                        activity.startActivityForResult(intent, 1);
                    }
                }
            }
        }
        else if ((order.retCode == -2) || (order.retCode == -1)) {
            Toast.makeText(activity.getApplicationContext(), R.string.indent_gain_fail, Toast.LENGTH_SHORT).show();
        }
        else {
            Toast.makeText(activity.getApplicationContext(), order.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onMonthCardResult(ResultOrder result) {
        handleOrder((ResultOrder) result);
    }

    @Override
    public void onMonthCardStart() {
        // The dialog carrying the order-generation text is built once and reused.
        if (activity.mDialog == null) {
            activity.mDialog = ProgressDialogs.showProgress(activity, activity.getString(R.string.order_generated));
        }
        activity.mDialog.show();
    }
}
