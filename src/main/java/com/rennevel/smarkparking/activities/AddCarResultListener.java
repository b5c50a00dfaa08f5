/*
 * Relays the outcome of an add-car request from the cars manager to AddCarActivity, turning return
 * codes into handler messages or dialogs.
 */
package com.rennevel.smarkparking.activities;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.CarsManager.OnCarsResultListener;
import com.rennevel.smarkparking.errors.ErrorCode;

class AddCarResultListener extends OnCarsResultListener<Result> {

	final AddCarActivity activity;

	AddCarResultListener(AddCarActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCarsResult(Result data) {
		// Message 5 goes out on every result before the code is checked, and the -1/-2 branch
		// sends it a second time.
		activity.getHandler().sendEmptyMessage(5);
		if (data.retCode == 0)
			activity.getHandler().sendEmptyMessage(2);
		else if (data.retCode == -1 || data.retCode == -2)
		{
			activity.getHandler().sendEmptyMessage(3);
			activity.getHandler().sendEmptyMessage(5);
		} else if (data.retCode == ErrorCode.ERR_VER_VERIFIED_VEHICLE.code) {
			activity.showUnableDialog();
		} else {
			activity.showOcupiedDialog();
		}
	}

	@Override
	public void onCarsStart() {
		activity.getHandler().sendEmptyMessage(4);
	}

}
