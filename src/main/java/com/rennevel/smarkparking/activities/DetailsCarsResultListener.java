/*
 * First step in loading the stall details screen: it keeps all returned vehicles in mVehicles,
 * collects the plates usable for booking into data, fills the plate field, then requests the
 * booking model for the intent's pid. Its start callback also creates the progress dialog that
 * later listeners dismiss.
 */
package com.rennevel.smarkparking.activities;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.CarsManager.OnCarsResultListener;
import com.rennevel.sdk.managers.CarsManager.ResultVehicle;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.ruilang.smarkparking.R;

import java.util.ArrayList;

class DetailsCarsResultListener extends OnCarsResultListener<ResultVehicle> {
	final OrderStallDetailsActivity activity;

	DetailsCarsResultListener(OrderStallDetailsActivity orderStallDetailsActivity) {
		super();
		activity = orderStallDetailsActivity;
	}

	public void handleVehicles(ResultVehicle results) {
		if (results.retCode == 0) {
			// data is rebuilt on every successful reply, so CarSelectClickListener sees only the
			// latest plates.
			activity.data = new ArrayList<String>();
			activity.mVehicles = new ArrayList<>();
			activity.mVehicles = results.data;
			for (int i = 0; i < activity.mVehicles.size(); i++) {
				// Only vehicles in state 1 or -2 are offered; others stay in mVehicles but are not
				// listed.
				if (results.data.get(i).state == 1 || results.data.get(i).state == -2) {
					activity.data.add(results.data.get(i).no);
				}
			}
			// With no usable plate the field shows the bind-car hint; otherwise the first plate is
			// preselected.
			if (activity.data.size() == 0) {
				activity.tv_number.setHint(R.string.binding_car);
			} else {
				activity.tv_number.setText((CharSequence) activity.data.get(0));
			}
			activity.getModel(activity.getIntent().getStringExtra("pid"));
		} else {
			if (activity.dlg != null && activity.dlg.isShowing())
				activity.dlg.dismiss();
		}
	}

	@Override
	public void onCarsResult(ResultVehicle result) {
		ResultVehicle results = (ResultVehicle) result;
		handleVehicles(results);
	}

	@Override
	public void onCarsStart() {
		if (activity.dlg == null)
			activity.dlg = ProgressDialogs.showProgress(activity, "");
		activity.dlg.show();

	}

}
