/*
 * Click handler that picks paying from the account balance: it ticks only the balance checkbox and
 * sets selectType to 2, which sends confirmation down the balance branch of
 * PayTypeConfirmListener.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class BalanceSelectClickListener implements View.OnClickListener {
	final OrderStallPaySelectActivity activity;

	BalanceSelectClickListener(OrderStallPaySelectActivity orderStallPaySelectActivity) {
		activity = orderStallPaySelectActivity;
	}

	@Override
	public void onClick(View v) {

		activity.checkYue.setChecked(true);
		activity.checkWeixin.setChecked(false);
		activity.checkZhifubao.setChecked(false);
		activity.selectType = 2;// 0 微信，1 支付，2 余额

	}

}
