/*
 * Handles the parking-info lookup started from PayForAnotherActivity and decides what the user
 * sees next. Handler messages 3 on start and 4 on result bracket the request. A paid record, a
 * zero fee or an error each ends in a toast. Only an unpaid record that has a fee opens
 * ParkingInfoActivity for result.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.widget.Toast;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.ParkingInfoManager.OnParkInfoResultListener;
import com.rennevel.sdk.managers.ParkingInfoManager.ResultParkInfo;
import com.ruilang.smarkparking.R;

class ParkInfoResultListener2 extends OnParkInfoResultListener<ResultParkInfo> {
	final PayForAnotherActivity activity;

	ParkInfoResultListener2(PayForAnotherActivity activity) {
		this.activity = activity;
	}

	public void handleParkInfo(ResultParkInfo resultParkInfo) {
		// Message 4 is sent before any branching, so the activity receives it on every outcome,
		// including timeouts and errors.
		activity.getHandler().sendEmptyMessage(4);
		if (resultParkInfo.retCode == 0) {
			if (resultParkInfo.data != null && resultParkInfo.data.size() != 0) {
				// Only the first entry is read: state 1 shows the pay_succfull toast, and the
				// no-fee toast needs fee to equal the string "0" exactly, so a value such as
				// "0.00" goes on to the detail screen.
				if (resultParkInfo.data.get(0).state == 1)
					Toast.makeText(activity.getApplicationContext(), R.string.pay_succfull, Toast.LENGTH_SHORT).show();
				else if ("0".equals(resultParkInfo.data.get(0).fee)) {
					Toast.makeText(activity.getApplicationContext(), R.string.no_parking_fee, Toast.LENGTH_SHORT).show();
				} else {
					// PayOptionClickListener on the detail screen later forwards the id, vno,
					// pname and pid extras set here to PaySelectActivity.
					Intent intent = new Intent(activity, ParkingInfoActivity.class);
					intent.putExtra("id", resultParkInfo.data.get(0).id);
					intent.putExtra("vno", resultParkInfo.data.get(0).vno);
					intent.putExtra("pname", resultParkInfo.data.get(0).pName);
					intent.putExtra("pid", resultParkInfo.data.get(0).pid);
					intent.putExtra("entertime", resultParkInfo.data.get(0).entertime);
					intent.putExtra("fee", resultParkInfo.data.get(0).fee);
					intent.putExtra("now", resultParkInfo.data.get(0).now);
					Logger.debug("PayForAnotherActivity", (new StringBuilder("now = ")).append(resultParkInfo.data.get(0).now).toString());
					activity.startActivityForResult(intent, 1);
				}
			} else
				Toast.makeText(activity.getApplicationContext(), resultParkInfo.message, Toast.LENGTH_SHORT).show();
		} else if (resultParkInfo.retCode == -2)
			Toast.makeText(activity.getApplicationContext(), (new StringBuilder("请求超时")).toString(), Toast.LENGTH_SHORT).show();
		else
			Toast.makeText(activity.getApplicationContext(), resultParkInfo.message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onParkInfoResult(ResultParkInfo result) {
		handleParkInfo((ResultParkInfo) result);
	}

	@Override
	public void onParkInfoStart() {
		activity.getHandler().sendEmptyMessage(3);
	}
}
