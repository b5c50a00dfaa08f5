/*
 * Handles the nearby parking-lot query that a shake starts, first hiding the progress bar. With a
 * non-empty result it stores the lots in the SDK's data holder and opens the nearby-park screen at
 * the last known position. An empty result or an error shows a no-nearby-park toast and restarts
 * the shake detector, which the trigger stopped before the query.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.rennevel.sdk.SdkInstance;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.ParkinglotsManager;
import com.ruilang.smarkparking.R;

class ParklotsResultListener3 extends ParkinglotsManager.OnParklotsInfoResultListener<ParkinglotsManager.ResultParklots>{
    final ShakeActivity activity;

    ParklotsResultListener3(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParklotsInfoStart() {

    }

    @Override
    public void onParklotsInfoResult(ParkinglotsManager.ResultParklots result) {
        ParkinglotsManager.ResultParklots resultParklots = (ParkinglotsManager.ResultParklots) result;
        handleParklots(resultParklots);
    }

    public void handleParklots(ParkinglotsManager.ResultParklots result) {
        activity.bar1.setVisibility(View.GONE);
        if (result.retCode == 0) {
            if (result.data == null || result.data.size() == 0) {
                Toast.makeText(activity.getApplicationContext(),
                        R.string.bo_nearby_park, Toast.LENGTH_SHORT).show();
                // Restarting the detector lets the user shake again; the success path leaves it
                // stopped.
                activity.mShakeListener.start();
            } else {
                // The lots travel through the shared data holder; only the coordinates go into the
                // intent extras.
                SdkInstance.getInstance(activity.getApplicationContext()).getDataUtil().setParkLotsInfo(result.data);

                Intent intent1 = new Intent(activity, NearbyParkActivity.class);
                // Coordinates come from the static myLocation that ShakeLocationListener
                // overwrites on each fix.
                intent1.putExtra("latitude", ShakeActivity.myLocation.latitude);
                intent1.putExtra("longitude", ShakeActivity.myLocation.longitude);
                activity.startActivity(intent1);
            }
        } else {
            Toast.makeText(activity.getApplicationContext(),
                    R.string.bo_nearby_park, Toast.LENGTH_SHORT).show();
            activity.mShakeListener.start();
        }
    }
}
