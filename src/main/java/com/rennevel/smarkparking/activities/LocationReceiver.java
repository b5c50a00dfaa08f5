/*
 * Location callback that starts navigation from the parking history screen. A fix is stored as
 * myLocation, the progress dialog is dismissed, and the GCJ-02 position is converted to WGS-84 as
 * the route start. The route to activity.mDes goes either to the Baidu Map app as a
 * driving-direction intent or to naviManager's navigator using WGS84 coordinates. The location
 * client is then stopped, so each start of the client leads to one navigation. mDes must be set
 * before the client starts, which NavParklotsResultListener does.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.net.Uri;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.rennevel.sdk.Logger;
import com.rennevel.smarkparking.util.DeviceUtils;

import java.io.File;
import java.net.URISyntaxException;

public class LocationReceiver implements BDLocationListener {
    final ParkingHistoryActivity activity;

    public LocationReceiver(ParkingHistoryActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onReceiveLocation(BDLocation location) {

        // A null fix is ignored and the client keeps running, so a later callback can still start
        // navigation.
        if (location == null) return;
        new MyLocationData.Builder()
                .accuracy(0.0f)
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        activity.myLocation = new LatLng(location.getLatitude(), location.getLongitude());

        activity.mProgressDialog.dismiss();
        // The converted pair is read as latitude at index 0 and longitude at index 1, in the same
        // order it was passed in.
        double[] gps = DeviceUtils.gcj02ToWgs84(activity.myLocation.latitude, activity.myLocation.longitude);
        LatLng start = new LatLng(gps[0], gps[1]);
        // open the Baidu Map app when installed, otherwise use the built-in navigator
        File f = new File("/data/data/com.baidu.BaiduMap");
        if (f.exists()) {
            String uriString = null;
            String pname = activity.getIntent().getStringExtra("pname");
            // When the pname extra is missing, a fixed label is used instead. Encoding stops
            // characters such as | or & in the name from breaking the query string.
            pname = Uri.encode(pname != null ? pname : "终点");
            try {
                uriString = "intent://map/direction?" +
                        "origin=" + "latlng:" + start.latitude
                        + "," + start.longitude
                        + "|name:" + "起点"  +
                        "&destination=" + "latlng:" + activity.mDes.latitude
                        + "," + activity.mDes.longitude
                        + "|name:" + pname
                        +  "&mode=driving" + "&src=SampleParking|com.example.parking" +
                        "&coord_type=wgs84#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
                Logger.debug("ParkingHistoryActivity", "baidu intent = " + uriString);
                Intent intent = null;

                // Intent.getIntent parses the intent: URI, including its bdapp scheme and package.
                // If parsing throws URISyntaxException, the built-in navigator is launched with
                // the same two points.
                intent = Intent.getIntent(uriString);
                activity.startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
                activity.naviManager.launchNavigator(BNRoutePlanNode.CoordinateType.WGS84, start, activity.mDes);
            }
        } else {
            activity.naviManager.launchNavigator(BNRoutePlanNode.CoordinateType.WGS84, start, activity.mDes);
        }

        // Stopping the client here ends the 1000 ms periodic updates set up in
        // NavParklotsResultListener, so navigation is not launched again on each new fix.
        activity.mLocClient.stop();

    }
}
