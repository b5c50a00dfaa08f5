/*
 * Takes the charge result for PaySelectActivity, works out the amount to pay and shows it,
 * swapping the loading bar for the amount panel; a non-zero retCode changes nothing.
 */
package com.rennevel.smarkparking.activities;

import android.util.Log;
import android.view.View;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.ChargeManager.OnChargeResultListener;
import com.rennevel.sdk.managers.ChargeManager.ResultCharge;
import com.rennevel.smarkparking.util.DeviceUtils;
import com.ruilang.smarkparking.R;

class ChargeResultListener extends OnChargeResultListener<ResultCharge> {
	final PaySelectActivity activity;

	ChargeResultListener(PaySelectActivity activity) {
		this.activity = activity;
	}

	public void handleCharge(ResultCharge resultCharge) {
		if (resultCharge.retCode == 0) {
			if (resultCharge.data != null && resultCharge.data.size() != 0) {
				activity.fee = Double.parseDouble(resultCharge.data.get(0).cost);

				// When the activity's boolea flag is set, the discount is shown and subtracted,
				// and a result at or below zero is raised to 0.01; for example, cost 5.0 with
				// dis_money 8.0 gives -3.0, which becomes 0.01.
				if (activity.boolea) {
					activity.discount_tv.setText((new StringBuilder()).append(activity.dis_money).append(activity.getString(R.string.dis)).toString());

					activity.fee -= activity.dis_money;
					Log.d("PaySelectActivity", (new StringBuilder(" fee = ")).append(activity.fee).toString());

					if (activity.fee < 0.0D || activity.fee == 0.0D) {
						activity.fee = 0.01D;
					}
				}

				// Rounding runs after the discount in every branch, so fee is stored and shown
				// exactly as DeviceUtils.roundTwoDecimals returns it.
				activity.fee = DeviceUtils.roundTwoDecimals(activity.fee);
				activity.tvFee1.setText((new StringBuilder()).append(activity.fee).toString());
				activity.llMoney.setVisibility(View.VISIBLE);
				activity.bar1.setVisibility(View.INVISIBLE);
			} else {
				Logger.debug("PaySelectActivity", "no return !");
			}
		}
	}

	@Override
	public void onChargeResult(ResultCharge result) {
		handleCharge((ResultCharge) result);
	}

	@Override
	public void onChargeStart() {}
}
