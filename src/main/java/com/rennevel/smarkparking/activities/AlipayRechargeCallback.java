/*
 * Handles the order request for one of RechargeActivity's payment paths. onRechargeStart shows the
 * activity's mDialog, and onRechargeResult passes the order to handleOrder, which dismisses that
 * dialog. On success, the first order entry's id and charge start a PayHelper payment with pay
 * type 4. Any other outcome shows the order-failure toast.
 */
package com.rennevel.smarkparking.activities;

import android.text.TextUtils;
import android.widget.Toast;

import com.rennevel.sdk.datas.DataUtil.ResultOrder;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.RechargeManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.paytool.PayHelper;
import com.ruilang.smarkparking.R;

class AlipayRechargeCallback extends RechargeManager.OnRechargeResultListener<ResultOrder> {
    final RechargeActivity activity;

    AlipayRechargeCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    public void handleOrder(ResultOrder resultOrder) {
        activity.mDialog.dismiss();
        int resuCode = resultOrder.retCode;

        String checkcode = "";
        double pk_price = 0;

        if (resuCode == 0) {
            checkcode = resultOrder.data.get(0).id;

            // The charge arrives as text. A blank id or a charge of 0 or less stops here before
            // any payment; for example, "0.00" parses to 0 and shows the failure toast.
            pk_price = Double.parseDouble(resultOrder.data.get(0).charge);
            if (TextUtils.isEmpty(checkcode) || pk_price <= 0) {
                Toast.makeText(activity.getApplicationContext(), R.string.indent_gain_fail, Toast.LENGTH_SHORT).show();
                return;
            }

            PayHelper wechat = new PayHelper(activity);
            // Sets the static payType on PaySuccessActivity to 4 before the payment starts,
            // matching the "4" passed to initPay.
            PaySuccessActivity.payType = 4;

            String subject = activity.getResources().getString(R.string.company_logo) + "钱包充值" + "\n手机号码："
                    + AppApplication.getLoginUserId() + "\n充值金额：" + pk_price + "元";
            wechat.initPay(subject, "" + pk_price, checkcode, "4");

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
