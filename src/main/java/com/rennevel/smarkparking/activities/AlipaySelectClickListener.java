/*
 * Click handler on the pay-select screen that picks Alipay: it ticks only the Alipay checkbox and
 * records the choice for the confirm button.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.Logger;

class AlipaySelectClickListener implements View.OnClickListener {
	final OrderStallPaySelectActivity activity;

	AlipaySelectClickListener(OrderStallPaySelectActivity orderStallPaySelectActivity) {
		activity = orderStallPaySelectActivity;
	}

	@Override
	public void onClick(View v) {
		Logger.debug("MonthPayRentActivity", "paySelectrl1 onclick");
		activity.checkWeixin.setChecked(false);
		activity.checkYue.setChecked(false);
		activity.checkZhifubao.setChecked(true);
		// selectType 1 is the value PayTypeConfirmListener and OrderResultListener read to route
		// the payment to PayHelper.
		activity.selectType = 1;// 0 微信，1 支付，2 余额
	}

}
