/*
 * Receives the account-balance reply and, when it succeeds, passes the balance to the owning
 * FragmentMine's balanceText through withNumber(...).start(); the start callback does nothing.
 */
package com.rennevel.smarkparking.activities.fragments;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.RechargeManager.OnRechargeResultListener;
import com.rennevel.sdk.managers.RechargeManager.ResultAccountBalance;

class BalanceResultHandler extends OnRechargeResultListener<ResultAccountBalance> {
	final FragmentMine fragmentMine;

	BalanceResultHandler(final FragmentMine fragmentMine) {
		this.fragmentMine = fragmentMine;
	}

	@Override
	public void onRechargeStart() {

	}

	@Override
	public void onRechargeResult(ResultAccountBalance result) {
		handleBalance((ResultAccountBalance) result);
	}

	public void handleBalance(ResultAccountBalance resultBalance) {
		// A failed or empty reply leaves the current text untouched. Only the first entry's
		// ablemoney is used, narrowed to float, so any further entries are ignored.
		if (resultBalance.retCode == 0 && resultBalance.data != null
				&& resultBalance.data.size() > 0) {
			fragmentMine.balanceText
					.withNumber((float) resultBalance.data.get(0).ablemoney).start();
		}
	}
}
