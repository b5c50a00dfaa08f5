/*
 * Opens ParkingDetailsActivity for the tapped nearby-park row. From the adapter's ParklotsInfo at
 * that position it copies the name, address, lot latitude and longitude, chargedesc, and the
 * ndock, cdock and rdock values. It also adds the activity's own latitude and longitude as
 * MyLatitude and MyLongitude.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class NearbyParkItemClickListener implements AdapterView.OnItemClickListener {
    final NearbyParkActivity activity;

    NearbyParkItemClickListener(NearbyParkActivity nearbyparkactivity) {
        super();
        activity = nearbyparkactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Intent intent = new Intent(activity, ParkingDetailsActivity.class);
        intent.putExtra("Pname", ((com.rennevel.sdk.datas.ParklotsInfoUtil.ParklotsInfo)activity.mAdapter.getItems().get(i)).name);
        intent.putExtra("Addr", ((com.rennevel.sdk.datas.ParklotsInfoUtil.ParklotsInfo)activity.mAdapter.getItems().get(i)).addr);
        intent.putExtra("MyLatitude", activity.latitude);
        intent.putExtra("MyLongitude", activity.longitude);
        // The lot coordinates are sent unconverted, in the GPS form that the adapter converts only
        // when it measures distance.
        intent.putExtra("ParkLatitude", ((com.rennevel.sdk.datas.ParklotsInfoUtil.ParklotsInfo)activity.mAdapter.getItems().get(i)).loc.coordinates.lat);
        intent.putExtra("ParkLongitude", ((com.rennevel.sdk.datas.ParklotsInfoUtil.ParklotsInfo)activity.mAdapter.getItems().get(i)).loc.coordinates.lon);
        intent.putExtra("charge", ((com.rennevel.sdk.datas.ParklotsInfoUtil.ParklotsInfo)activity.mAdapter.getItems().get(i)).chargedesc);
        intent.putExtra("ndock", ((com.rennevel.sdk.datas.ParklotsInfoUtil.ParklotsInfo)activity.mAdapter.getItems().get(i)).ndock);
        intent.putExtra("cdock", ((com.rennevel.sdk.datas.ParklotsInfoUtil.ParklotsInfo)activity.mAdapter.getItems().get(i)).cdock);
        intent.putExtra("rdock", ((com.rennevel.sdk.datas.ParklotsInfoUtil.ParklotsInfo)activity.mAdapter.getItems().get(i)).rdock);
        activity.startActivity(intent);
    }
}
