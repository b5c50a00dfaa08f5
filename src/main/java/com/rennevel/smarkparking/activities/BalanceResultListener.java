/*
 * Receives the account-balance reply and writes the spendable amount into the pay-select activity,
 * both as the ablemoney field and as the text of tv_money; PayTypeConfirmListener later compares
 * ablemoney with the fee.
 */
package com.rennevel.smarkparking.activities;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.RechargeManager.OnRechargeResultListener;
import com.rennevel.sdk.managers.RechargeManager.ResultAccountBalance;

class BalanceResultListener extends OnRechargeResultListener<ResultAccountBalance> {
	final OrderStallPaySelectActivity activity;

	BalanceResultListener(OrderStallPaySelectActivity orderStallPaySelectActivity) {
		super();
		activity = orderStallPaySelectActivity;
	}

	public void handleBalance(ResultAccountBalance results) {
		// A non-zero retCode leaves ablemoney and the label as they were.
		if (results.retCode == 0) {
			// A missing or empty list counts as a balance of zero; otherwise only the first entry
			// is read.
			if (results.data == null || results.data.size() == 0) {
				activity.ablemoney = 0;
				activity.tv_money.setText(activity.ablemoney + "");
			} else {
				activity.ablemoney = results.data.get(0).ablemoney;
				activity.tv_money.setText(activity.ablemoney + "");
			}
		}
	}

	@Override
	public void onRechargeStart() {

	}

	@Override
	public void onRechargeResult(ResultAccountBalance result) {
		ResultAccountBalance results = (ResultAccountBalance) result;
		handleBalance(results);
	}

}
