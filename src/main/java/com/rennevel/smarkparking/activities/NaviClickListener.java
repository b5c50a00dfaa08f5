/*
 * Click handler of the navigate button on ParkingDetailsActivity that routes from activity.start
 * to activity.temp. If the Baidu Map app's data directory exists, it builds a bdapp driving intent
 * with bd09ll coordinates. If the directory is absent, or parsing the intent URI fails, it passes
 * both points to naviManager as BD09LL.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.rennevel.sdk.Logger;

import java.io.File;
import java.net.URISyntaxException;

class NaviClickListener implements View.OnClickListener{
    final ParkingDetailsActivity activity;

    NaviClickListener(final ParkingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Nothing happens until both the start point and the destination are set, so an early
        // click is ignored.
        if (activity.start == null || activity.temp == null) {
            return;
        }
        // open the Baidu Map app when installed, otherwise use the built-in navigator
        File f = new File("/data/data/com.baidu.BaiduMap");
        if (f.exists()) {
            String uriString = null;
            // Reads the "Pname" extra; when it is absent, a fixed label is used before encoding.
            String pname = activity.getIntent().getStringExtra("Pname");
            pname = Uri.encode(pname != null ? pname : "终点");
            try {
                // The query marks both points as bd09ll, the same coordinate system passed to the
                // built-in navigator in the other branches.
                uriString = "intent://map/direction?" +
                        "origin=" + "latlng:" + activity.start.latitude
                        + "," + activity.start.longitude
                        + "|name:" + "起点"  +
                        "&destination=" + "latlng:" + activity.temp.latitude
                        + "," + activity.temp.longitude
                        + "|name:" + pname
                        +  "&mode=driving" + "&src=SampleParking|com.example.parking" +
                        "&coord_type=bd09ll#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
                Logger.debug("ParkingDetailsActivity", "baidu intent = " + uriString);
                Intent intent = null;

                intent = Intent.getIntent(uriString);
                activity.startActivity(intent);
            } catch (URISyntaxException e) {
                // If parsing fails, the same two points go to the built-in navigator, so a click
                // still starts navigation.
                e.printStackTrace();
                activity.naviManager.launchNavigator(BNRoutePlanNode.CoordinateType.BD09LL, activity.start, activity.temp);
            }
        } else {
            Logger.debug("ParkingDetailsActivity", "11111111111111111111");
            activity.naviManager.launchNavigator(BNRoutePlanNode.CoordinateType.BD09LL, activity.start, activity.temp);
        }
    }
}
