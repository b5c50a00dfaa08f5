/*
 * Click handler that picks WeChat Pay on the pay-select screen: it ticks only the WeChat checkbox
 * and sets selectType to 0 for PayTypeConfirmListener and OrderResultListener.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.Logger;

class WeixinSelectClickListener implements View.OnClickListener {
	final OrderStallPaySelectActivity activity;

	WeixinSelectClickListener(OrderStallPaySelectActivity orderStallPaySelectActivity) {
		activity = orderStallPaySelectActivity;
	}

	@Override
	public void onClick(View v) {
		Logger.debug("MonthPayRentActivity", "paySelectll1 onclick");
		activity.checkWeixin.setChecked(true);
		activity.checkYue.setChecked(false);
		activity.checkZhifubao.setChecked(false);
		activity.selectType = 0;// 0 微信，1 支付，2 余额
	}

}
