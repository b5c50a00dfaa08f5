/*
 * Drives the charge-car screen's vehicle list from a CarsManager load. onCarsStart shows the
 * progress bar, and the result hides it and leads to one of three outcomes. A successful result
 * with vehicles is saved into the SDK's data util and into the list adapter. A successful empty
 * result shows the no-cars text and the exit button, and a failure hides both and shows a toast.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;
import android.widget.Toast;

import com.rennevel.sdk.SdkInstance;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.CarsManager;
import com.ruilang.smarkparking.R;

class CarsLoadListener extends CarsManager.OnCarsResultListener<CarsManager.ResultVehicle> {
    final ChargeCarActivity activity;

    CarsLoadListener(ChargeCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCarsResult(CarsManager.ResultVehicle result) {
        handleCarsResult((CarsManager.ResultVehicle) result);
    }

    public void handleCarsResult(CarsManager.ResultVehicle result) {
        activity.bar.setVisibility(View.GONE);
        if (result.retCode == 0) {
            // A null list and an empty list are treated alike, as having no cars.
            if (result.data == null || result.data.size() == 0) {
                activity.findViewById(R.id.tvNoCars).setVisibility(View.VISIBLE);
                activity.btnExit.setVisibility(View.VISIBLE);
            } else {
                activity.btnExit.setVisibility(View.INVISIBLE);
                activity.findViewById(R.id.tvNoCars).setVisibility(View.INVISIBLE);
                SdkInstance.getInstance(activity.getApplicationContext()).getDataUtil().setVehicle(result.data);
                activity.mAdapter.setVehicles(result.data);
                activity.mAdapter.notifyDataSetChanged();
            }
        } else {
            activity.btnExit.setVisibility(View.INVISIBLE);
            activity.findViewById(R.id.tvNoCars).setVisibility(View.INVISIBLE);
            Toast.makeText(activity.getApplicationContext(), R.string.gain_car_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCarsStart() {
        activity.bar.setVisibility(View.VISIBLE);
    }
}
