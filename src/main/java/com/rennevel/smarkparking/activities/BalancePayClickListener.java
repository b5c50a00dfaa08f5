/*
 * Click handler for the balance payment row: it leaves only the balance checkbox of the three
 * checked and records selectType 2, which PayConfirmClickListener2 checks before paying.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.Logger;

class BalancePayClickListener implements View.OnClickListener {
	final PaySelectActivity activity;

	BalancePayClickListener(PaySelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 处理余额支付的点击事件
		Logger.debug("PaySelectActivity", "paySelectll1 onclick");
		activity.checkWeixin.setChecked(false);
		activity.checkZhifubao.setChecked(false);
		activity.checkYue.setChecked(true);
		activity.selectType = 2;
	}
}
