/*
 * Receives the account-balance result and writes the available amount into PaySelectActivity's
 * ablemoney, which PayConfirmClickListener2 later checks against the fee before a balance payment.
 */
package com.rennevel.smarkparking.activities;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.RechargeManager.OnRechargeResultListener;
import com.rennevel.sdk.managers.RechargeManager.ResultAccountBalance;

class AccountBalanceListener extends OnRechargeResultListener<ResultAccountBalance> {
	final PaySelectActivity activity;

	AccountBalanceListener(PaySelectActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only retCode 0 changes anything: a null or empty data list sets the balance to 0.0 and shows
	 * it as plain text, otherwise the first entry's amount is animated into tv_money.
	 */
	public void handleBalance(ResultAccountBalance resultAccountBalance) {
		if (resultAccountBalance.retCode == 0) {
			if (resultAccountBalance.data == null || resultAccountBalance.data.size() == 0) {
				activity.ablemoney = 0.0D;
				activity.tv_money.setText((new StringBuilder()).append(activity.ablemoney).toString());
			} else {
				activity.ablemoney = resultAccountBalance.data.get(0).ablemoney;
				activity.tv_money.withNumber((float) activity.ablemoney).start();
			}
		}
	}

	@Override
	public void onRechargeResult(ResultAccountBalance result) {
		handleBalance((ResultAccountBalance) result);
	}

	@Override
	public void onRechargeStart() {}
}
