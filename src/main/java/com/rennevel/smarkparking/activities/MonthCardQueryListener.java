/*
 * Handles the month card type query for AddMonthCardActivity. The progress dialog shown at start
 * lives in the activity's mDialog and is dismissed when the reply arrives. On success the types
 * are stored in the SDK data util, the first type is shown in mTvSpace, and the vehicle list
 * request follows through getVnos.
 */
package com.rennevel.smarkparking.activities;

import com.rennevel.sdk.SdkInstance;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.MonthCardManager.OnMonthCardResultListener;
import com.rennevel.sdk.managers.MonthCardManager.ResultMonthcard;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;

class MonthCardQueryListener extends OnMonthCardResultListener<ResultMonthcard>{
	final AddMonthCardActivity	activity;

	 MonthCardQueryListener(AddMonthCardActivity a) {
		 activity = a;
	}

	@Override
	public void onMonthCardStart() {
		// The dialog is created once and kept on the activity, so other listeners show and dismiss
		// the same instance.
		if (activity.mDialog == null) {
			activity.mDialog = ProgressDialogs.showProgress(activity, "");
		}
		activity.mDialog.show();
	
	}

	@Override
	public void onMonthCardResult(ResultMonthcard result) {
		handleMonthCardResult((ResultMonthcard)result);
	}

	public void handleMonthCardResult(ResultMonthcard result) {
		
		 
		if (activity.mDialog != null && activity.mDialog.isShowing()) {
			activity.mDialog.dismiss();
		}
		if (result.retCode == 0) {
			// The card types are stored, then the first one is shown when data has at least one
			// entry.
			SdkInstance.getInstance(activity.getApplicationContext()).getDataUtil().setMonthCardType(result.data);
			if (result.data != null && !result.data.isEmpty()) {
				activity.mTvSpace.setText(result.data.get(0).type);
			}
			activity.getVnos();
			
		} else {
			if (activity.mDialog != null && activity.mDialog.isShowing()) {
				activity.mDialog.dismiss();
			}

		}
	}
	
}
