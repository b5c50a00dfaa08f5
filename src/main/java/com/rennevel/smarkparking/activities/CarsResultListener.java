/*
 * Turns the vehicle-list response into the second filter list of ParkingHistoryActivity's menu
 * view smv. When retCode is 0 and the list is non-empty, it stores the full list in vnos and
 * collects the plate numbers (no) of vehicles whose state is 1. It then puts the "all vehicles"
 * string first, sets the selected vno to that string and passes the list to smv.setList2Data.
 */
package com.rennevel.smarkparking.activities;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.datas.VehicleUtil.Vehicle;
import com.rennevel.sdk.managers.CarsManager;
import com.ruilang.smarkparking.R;

import java.util.ArrayList;
import java.util.List;

class CarsResultListener extends CarsManager.OnCarsResultListener<CarsManager.ResultVehicle>{
    final ParkingHistoryActivity activity;

    CarsResultListener(ParkingHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCarsStart() {

    }

    @Override
    public void onCarsResult(CarsManager.ResultVehicle result) {
        handleVehicleResult((CarsManager.ResultVehicle) result);
    }

    public void handleVehicleResult(CarsManager.ResultVehicle result){
        // Any non-zero retCode or an empty or null list leaves vnos, vno and the menu unchanged.
        if (result.retCode == 0) {
            if (result.data != null && result.data.size() != 0) {
                activity.vnos = result.data;
                List<String> datas2 = new ArrayList<>();
                for (Vehicle vno : result.data) {
                    // Example: three vehicles with states 1, 0 and 1 give a menu of the "all"
                    // entry followed by two plates.
                    if (vno.state == 1) {
                        datas2.add(vno.no);
                    }
                }
                if (datas2 != null) {
                    datas2.add(0, activity.getString(R.string.all_vno));
                    activity.vno = activity.getString(R.string.all_vno);
                    activity.smv.setList2Data(datas2);
                }
            }
        }
    }
}
