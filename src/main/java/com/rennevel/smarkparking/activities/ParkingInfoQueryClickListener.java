/*
 * Query button handler for paying for another vehicle: it starts the parking-info lookup only when
 * the plate text has at least seven characters and no spaces, and otherwise shows a toast asking
 * for a plate.
 */
package com.rennevel.smarkparking.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ruilang.smarkparking.R;

class ParkingInfoQueryClickListener implements View.OnClickListener {
	final PayForAnotherActivity activity;

	ParkingInfoQueryClickListener(PayForAnotherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 处理查询按钮的点击事件
		if (!TextUtils.isEmpty(activity.mTvVno.getText().toString()) && activity.mTvVno.getText().toString().length() >= 7 && !activity.mTvVno.getText().toString().contains(" "))
			activity.getParkingInfo();
		else
			Toast.makeText(activity.getApplicationContext(), R.string.input_car_number, Toast.LENGTH_SHORT).show();
	}
}
