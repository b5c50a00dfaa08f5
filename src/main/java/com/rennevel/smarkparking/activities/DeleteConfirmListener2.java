/*
 * Positive button handler of the delete confirmation dialog on the visit management screen; it
 * sends a delete request for the stored plate with the current role, and a DeleteResultListener
 * reports back.
 */
package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;

import com.rennevel.sdk.managers.VisitManager;
import com.rennevel.smarkparking.AppApplication;

/** 删除列表项确定 */
class DeleteConfirmListener2 implements
		DialogInterface.OnClickListener {

	final VisitManageActivity activity;

	final String plate;

	DeleteConfirmListener2(VisitManageActivity activity, String plate) {
		this.activity = activity;
		this.plate = plate;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		VisitManager vm = new VisitManager(activity);
		vm.deleteVisitPark(AppApplication.getRole(),
				plate, new DeleteResultListener(this));
	}
}
