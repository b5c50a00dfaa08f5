/*
 * Fills the first filter list of the parking history menu from the parking-lot response. When
 * retCode is 0 and the list is non-empty, it stores the lots in pkls and collects every pname. It
 * then puts the "all parking" string first, sets activity.pname to that string and passes the list
 * to smv.setList1Data. Other results change nothing.
 */
package com.rennevel.smarkparking.activities;

import com.rennevel.sdk.datas.ParkInfoUtil.TempParklots;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.ParkinglotsManager;
import com.ruilang.smarkparking.R;

import java.util.ArrayList;
import java.util.List;

class ParklotsResultListener extends ParkinglotsManager.OnParklotsInfoResultListener<ParkinglotsManager.ResultTempParklots>{
    final ParkingHistoryActivity activity;

    ParklotsResultListener(ParkingHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParklotsInfoStart() {

    }

    @Override
    public void onParklotsInfoResult(ParkinglotsManager.ResultTempParklots result) {
        handleParklotsResult((ParkinglotsManager.ResultTempParklots) result);
    }
    public void handleParklotsResult(ParkinglotsManager.ResultTempParklots result){
        if (result.retCode == 0) {
            if (result.data != null && result.data.size() != 0) {
                activity.pkls = result.data;
                List<String> datas1 = new ArrayList<>();
                for (TempParklots park : result.data) {
                    // Names are added in response order without removing duplicates, so lots A and
                    // B produce the list [all, A, B], and two lots with the same name give two
                    // equal entries.
                    datas1.add(park.pname);
                }
                if (datas1 != null) {
                    datas1.add(0, activity.getString(R.string.all_parking));
                    activity.pname = activity.getString(R.string.all_parking);
                    activity.smv.setList1Data(datas1);
                }
            }
        }
    }
}
