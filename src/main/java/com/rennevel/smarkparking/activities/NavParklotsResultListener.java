/*
 * Handles the parking-lot lookup started by ParklotDialogClickListener and runs the location step
 * of navigation. The start callback shows the activity's progress dialog. The result callback
 * dismisses it, takes the first lot's coordinates as mDes and starts the activity's
 * LocationClient, whose listener myListener then launches the route. A non-zero retCode or an
 * empty list shows the navigation_fail toast instead.
 */
package com.rennevel.smarkparking.activities;

import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.ParkinglotsManager;
import com.ruilang.smarkparking.R;

class NavParklotsResultListener extends ParkinglotsManager.OnParklotsInfoResultListener<ParkinglotsManager.ResultParklots>{
    final ParklotDialogClickListener parent;

    NavParklotsResultListener(ParklotDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onParklotsInfoStart() {
        parent.activity.mProgressDialog.show();
    }

    @Override
    public void onParklotsInfoResult(ParkinglotsManager.ResultParklots result) {
        handleParklotsResult((ParkinglotsManager.ResultParklots) result);
    }
    public void handleParklotsResult(ParkinglotsManager.ResultParklots result){
        parent.activity.mProgressDialog.dismiss();
        if (result.retCode == 0) {
            if (result.data != null && result.data.size() != 0) {
                // Only the first returned lot is used; lat and lon come from its loc coordinates.
                parent.activity.mDes = new LatLng(result.data.get(0).loc.coordinates.lat, result.data.get(0).loc.coordinates.lon);
                // The client is created and configured only once and reused on later navigations.
                // Its options ask for GPS, bd09ll coordinates and a fix every 1000 ms until it is
                // stopped.
                if (parent.activity.mLocClient == null) {
                    parent.activity.mLocClient = new LocationClient(parent.activity.getApplicationContext());
                    parent.activity.mLocClient.registerLocationListener(parent.activity.myListener);
                    LocationClientOption option = new LocationClientOption();
                    option.setOpenGps(true);
                    option.setCoorType("bd09ll");
                    option.setScanSpan(1000);
                    parent.activity.mLocClient.setLocOption(option);
                }

                // start() runs on every successful lookup; the location listener stops the client
                // again after launching navigation.
                parent.activity.mLocClient.start();
            } else {
                Toast.makeText(parent.activity.getApplicationContext(), R.string.navigation_fail, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(parent.activity.getApplicationContext(), R.string.navigation_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
