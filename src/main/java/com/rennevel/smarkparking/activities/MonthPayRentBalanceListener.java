/*
 * Receives the account-balance reply for the month-card payment screen and stores it in the
 * activity's ablemoney, which MonthPayRentPayClickListener checks before a balance payment.
 */
package com.rennevel.smarkparking.activities;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.RechargeManager.OnRechargeResultListener;
import com.rennevel.sdk.managers.RechargeManager.ResultAccountBalance;

class MonthPayRentBalanceListener extends OnRechargeResultListener<ResultAccountBalance> {
    final MonthPayRentSelectActivity activity;

    MonthPayRentBalanceListener(MonthPayRentSelectActivity activity) {
        this.activity = activity;
    }

    public void handleBalance(ResultAccountBalance b) {
        if (b.retCode == 0) {
            // Success without data counts as a zero balance, shown as plain text; otherwise the
            // first entry's amount is animated in. A non-zero retCode leaves ablemoney unchanged.
            if (b.data == null || b.data.size() == 0) {
                activity.ablemoney = 0;
                activity.tv_money.setText("" + activity.ablemoney);
            }
            else {
                activity.ablemoney = b.data.get(0).ablemoney;
                activity.tv_money.withNumber((float) activity.ablemoney).start();
            }
        }
    }

    @Override
    public void onRechargeResult(ResultAccountBalance result) {
        handleBalance((ResultAccountBalance) result);
    }

    @Override
    public void onRechargeStart() {

    }
}
