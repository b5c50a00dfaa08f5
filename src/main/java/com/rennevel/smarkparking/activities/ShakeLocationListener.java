/*
 * Location callback for the shake screen. Each fix overwrites the static ShakeActivity.myLocation,
 * which the parking-lot result handler later reads for the nearby-park screen.
 */
package com.rennevel.smarkparking.activities;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public class ShakeLocationListener implements BDLocationListener {
    final ShakeActivity activity;

    public ShakeLocationListener(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(0)
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        // myLocation is static, so it is shared across activity instances and holds the latest fix
        // even after this activity is gone.
        ShakeActivity.myLocation = new LatLng(location.getLatitude(), location.getLongitude());
    }

}
