/*
 * Starts driving navigation from the stored current location to the selected map marker, and does
 * nothing if either is null. If the map app's data directory exists, it builds an intent URI with
 * both points in bd09ll coordinates and launches it. When that app is absent or the URI fails to
 * parse, it falls back to the fragment's naviHelper with the same two points.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.navisdk.adapter.BNRoutePlanNode.CoordinateType;
import com.rennevel.sdk.Logger;

import java.io.File;
import java.net.URISyntaxException;

class BaiduNaviClickListener implements View.OnClickListener
{
    final FragmentMap fragment;

    BaiduNaviClickListener(FragmentMap fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        if ((FragmentMap.currentLocation != null) && (fragment.selectedMarker != null))
        {
            // App presence is judged only by whether its data directory path exists on the device.
            if (new File("/data/data/com.baidu.BaiduMap").exists())
            {
                String origin = "intent://map/direction?origin=latlng:" + FragmentMap.currentLocation.latitude + "," + FragmentMap.currentLocation.longitude + "|name:起点";
                // The marker's "name" extra is URI-encoded so characters like & or | in it cannot
                // split the query.
                String uri = origin + "&destination=latlng:" + fragment.selectedMarker.getPosition().latitude + "," + fragment.selectedMarker.getPosition().longitude + "|name:" + Uri.encode(fragment.selectedMarker.getExtraInfo().getString("name")) + "&mode=driving&src=LeboSmartParking|com.rennevel.smarkparking&coord_type=bd09ll#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
                Logger.debug("MainMapFragment", "baidu intent = " + uri);
                try
                {
                    Intent intent = Intent.getIntent(uri);
                    fragment.startActivity(intent);
                    // Only a successful launch returns here; a parse failure falls through to the
                    // navigator below.
                    return;
                }
                catch (URISyntaxException e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                Logger.debug("MainMapFragment", "11111111111111111111");
            }
            fragment.naviHelper.launchNavigator(CoordinateType.BD09LL, FragmentMap.currentLocation, fragment.selectedMarker.getPosition());
        }
    }
}
