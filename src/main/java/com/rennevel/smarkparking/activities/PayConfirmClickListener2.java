/*
 * Pay-now handler: selectType 0 or 1 starts payment at once. Type 2 (balance) shows
 * gain_balance_fail for a negative ablemoney, or balance_insufficient when fee exceeds ablemoney;
 * otherwise it pays, e.g. fee 5.0 with ablemoney 5.0. Any other selectType does nothing.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;
import android.widget.Toast;

import com.ruilang.smarkparking.R;

class PayConfirmClickListener2 implements View.OnClickListener {
	final PaySelectActivity activity;

	PayConfirmClickListener2(PaySelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 处理立即缴费事件
		if (activity.selectType == 1)
			activity.startPay();
		else if (activity.selectType == 0)
			activity.startPay();
		else if (activity.selectType == 2)
			if (activity.ablemoney < 0.0D)
				Toast.makeText(activity.getApplicationContext(), R.string.gain_balance_fail, Toast.LENGTH_SHORT).show();
			else if (activity.fee > activity.ablemoney)
				Toast.makeText(activity.getApplicationContext(), R.string.balance_insufficient, Toast.LENGTH_SHORT).show();
			else
				activity.startPay();
	}
}
