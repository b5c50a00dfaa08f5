/*
 * Receives the user's vehicle list for AddMonthCardActivity, keeps the full list in mVehicles and
 * fills data with the plates of vehicles in state 1 or -2. The first of those plates goes into
 * mCarNameTv, or a prompt to bind a car when none qualifies, and initDatas runs next.
 */
package com.rennevel.smarkparking.activities;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.CarsManager.OnCarsResultListener;
import com.rennevel.sdk.managers.CarsManager.ResultVehicle;
import com.ruilang.smarkparking.R;

import java.util.ArrayList;

class VehicleListListener extends OnCarsResultListener<ResultVehicle> {
	final AddMonthCardActivity	activity;

	 VehicleListListener(AddMonthCardActivity a) {
		 activity = a;
	}

	@Override
	public void onCarsStart() {

	}

	@Override
	public void onCarsResult(ResultVehicle result) {
		handleVehicles((ResultVehicle) result);
	}

	public void handleVehicles(ResultVehicle result) {
		if (activity.mDialog != null && activity.mDialog.isShowing()) {
			activity.mDialog.dismiss();
		}
		if (result.retCode == 0) {
			// data is replaced rather than appended to, so a repeated reply does not duplicate
			// plates.
			activity.data = new ArrayList<String>();
			activity.mVehicles =result.data;
			// only vehicles in state 1 or -2 can be chosen
			for(int i=0;i<result.data.size();i++){
				if(result.data.get(i).state==1||result.data.get(i).state==-2){
					activity.data.add(result.data.get(i).no);
				}
				
			}
			if(activity.data.size()==0){
				activity.mCarNameTv.setText(R.string.binding_car);
			}else{
				activity.mCarNameTv.setText(activity.data.get(0));
			}
			activity.initDatas();
		}
	}

}
