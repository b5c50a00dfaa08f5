/*
 * Drives the stall-ordering screen through the parking-lot request. The start callback shows a
 * progress dialog. The result callback dismisses it and, on success, stores the data as the
 * unfiltered list and shows it in the adapter.
 */
package com.rennevel.smarkparking.activities;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.ParkinglotsManager;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;

class ParklotsResultListener2 extends
		ParkinglotsManager.OnParklotsInfoResultListener<ParkinglotsManager.ResultParklots> {
	final SelectParkOrderStallActivity activity;

	ParklotsResultListener2(SelectParkOrderStallActivity selectParkOrdelstallActivity) {
		this.activity = selectParkOrdelstallActivity;
	}

	@Override
	public void onParklotsInfoResult(ParkinglotsManager.ResultParklots result) {
		handleParklots((ParkinglotsManager.ResultParklots) result);
	}

	@Override
	public void onParklotsInfoStart() {
		// The progress dialog is made on the first start and reused afterwards.
		if (activity.mDialog == null) {
			activity.mDialog = ProgressDialogs.showProgress(activity, "");
		}
		activity.mDialog.show();
	}

	public void handleParklots(ParkinglotsManager.ResultParklots result) {
		// The dialog is dismissed for every result, successful or not, when it is showing.
		if (activity.mDialog != null && activity.mDialog.isShowing()) {
			activity.mDialog.dismiss();
		}
		// Any retCode other than 0 keeps the previously shown list.
		if (result.retCode == 0) {
			activity.data_pname = result.data;
			activity.mAdapter.setRecords(result.data);
			activity.mAdapter.notifyDataSetChanged();
		}
	}
}
