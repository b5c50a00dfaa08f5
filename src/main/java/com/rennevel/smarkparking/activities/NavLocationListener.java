/*
 * Last step of navigating to a parking lot: when a location fix arrives, it converts the fix and
 * launches route guidance to the destination that ParklotsInfoListener stored in mDes. If the
 * Baidu Maps app's data directory exists, it sends an intent to that app. If the directory is
 * missing, or if the intent URI fails to parse, it falls back to the activity's naviManager. After
 * one handled fix, the location client is stopped.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.net.Uri;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.rennevel.sdk.Logger;
import com.rennevel.smarkparking.util.DeviceUtils;

import java.io.File;
import java.net.URISyntaxException;

public class NavLocationListener implements BDLocationListener
{
final ParkingHistoryDetailActivity activity;
    public NavLocationListener (ParkingHistoryDetailActivity parkinghistorydetailactivity)
    {
        activity = parkinghistorydetailactivity;
    }

    @Override
    public void onReceiveLocation(BDLocation bdlocation)
    {
        // A null fix is ignored, and because stop() is only reached inside this branch, the client
        // keeps delivering updates until a non-null fix arrives.
        if(bdlocation != null)
        {
            (new com.baidu.mapapi.map.MyLocationData.Builder()).accuracy(0.0F).direction(100F).latitude(bdlocation.getLatitude()).longitude(bdlocation.getLongitude()).build();
            activity.myLocation = new LatLng(bdlocation.getLatitude(), bdlocation.getLongitude());
            activity.mProgressDialog.dismiss();
            // The fix goes through DeviceUtils.gcj02ToWgs84, and both launch paths below declare
            // WGS-84 for the converted origin.
            double converted[] = DeviceUtils.gcj02ToWgs84(activity.myLocation.latitude, activity.myLocation.longitude);
            LatLng latlng = new LatLng(converted[0], converted[1]);
            if((new File("/data/data/com.baidu.BaiduMap")).exists())
            {
                try
                {
                    // Destination name comes from the "pname" extra, encoded; if it is missing,
                    // the end-point label is used.
                    String pname = activity.getIntent().getStringExtra("pname");
                    pname = Uri.encode(pname != null ? pname : "\u7EC8\u70B9");
                    // The URI holds the converted origin coordinates with a fixed origin label,
                    // the mDes destination with the encoded name, driving mode and coord_type
                    // wgs84, and it targets the bdapp scheme and the Baidu Maps package.
                    String uri = (new StringBuilder("intent://map/direction?origin=latlng:")).append(latlng.latitude).append(",").append(latlng.longitude).append("|name:\u8D77\u70B9").append("&destination=latlng:").append(activity.mDes.latitude).append(",").append(activity.mDes.longitude).append("|name:").append(pname).append("&mode=driving&src=SampleNavApp|com.rennevel.smarkparking&coord_type=wgs84").append("#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end").toString();
                    Logger.debug("PkHistoryDetailActivity", (new StringBuilder("baidu intent = ")).append(uri).toString());
                    Intent intent = Intent.getIntent(uri);
                    activity.startActivity(intent);
                }
                catch(URISyntaxException urisyntaxexception)
                {
                    urisyntaxexception.printStackTrace();
                    activity.naviManager.launchNavigator(BNRoutePlanNode.CoordinateType.WGS84, latlng, activity.mDes);
                }
            } else
            {
                activity.naviManager.launchNavigator(BNRoutePlanNode.CoordinateType.WGS84, latlng, activity.mDes);
            }
            activity.mLocClient.stop();
        }
    }
}
