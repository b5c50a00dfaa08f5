/*
 * Confirm button of the pay-select screen: for selectType 0 or 1 it calls startPay, and for
 * balance it checks the loaded balance against the fee before opening the balance-payment screen
 * with the booking details carried over from its own intent.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ruilang.smarkparking.R;

class PayTypeConfirmListener implements View.OnClickListener {
	final OrderStallPaySelectActivity activity;

	PayTypeConfirmListener(OrderStallPaySelectActivity orderStallPaySelectActivity) {
		activity = orderStallPaySelectActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectType == 0) {
			activity.startPay();
		} else if (activity.selectType == 1) {
			activity.startPay();
		} else if (activity.selectType == 2) {
			// A negative ablemoney is treated as a failed balance load.
			if (activity.ablemoney < 0) {/*
										 * 获取余额失败
										 */
				Toast.makeText(activity.getApplicationContext(), R.string.gain_balance_fail, Toast.LENGTH_SHORT).show();
			} else if (activity.fee > activity.ablemoney) {/*
												 * 余额不足
												 */
				Toast.makeText(activity.getApplicationContext(), R.string.balance_insufficient, Toast.LENGTH_SHORT).show();
			} else {
				// Every extra except fee is copied unchanged from the intent
				// PayConfirmClickListener built; fee is the activity's field, and the result
				// returns with request code 1.
				if (activity.selectType == 2) {/*
													 * 余额支付
													 */
					Intent intent = new Intent(activity, PayYuECodeOrderActivity.class);
					intent.putExtra("fee", activity.fee);
					intent.putExtra("attach", "6");
					intent.putExtra("pid", activity.getIntent().getStringExtra("pid"));

					intent.putExtra("pname", activity.getIntent().getStringExtra("pname"));
					intent.putExtra("parkplace", activity.getIntent().getStringExtra("parkplace"));
					intent.putExtra("modelid", activity.getIntent().getStringExtra("modelid"));
					intent.putExtra("vno", activity.getIntent().getStringExtra("vno"));
					intent.putExtra("duration", activity.getIntent().getStringExtra("duration"));

					intent.putExtra("areaname", activity.getIntent().getStringExtra("areaname"));
					intent.putExtra("parkplacename", activity.getIntent().getStringExtra("parkplacename"));

					activity.startActivityForResult(intent, 1);
				}
			}
		}
	}

}
