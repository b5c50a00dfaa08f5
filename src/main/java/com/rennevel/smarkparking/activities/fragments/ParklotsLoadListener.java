/*
 * Loads the full set of parking lots near the user and replaces whatever markers the map shows.
 * The start of the query shows the fragment's progress dialog and the answer dismisses it; a
 * failed or data-less answer shows a toast and keeps the old markers. A good answer removes every
 * existing overlay and builds one marker per lot, with the lot's details in the marker's extras.
 * It then hides low-ranked lots by the map's current zoom, sorts the list nearest first to
 * FragmentMap.currentLocation, and installs the nearby click listeners.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.os.Bundle;
import android.widget.Toast;

import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.ParkinglotsManager.OnParklotsInfoResultListener;
import com.rennevel.sdk.managers.ParkinglotsManager.ResultParklots;
import com.ruilang.smarkparking.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

class ParklotsLoadListener extends OnParklotsInfoResultListener<ResultParklots> {
    final FragmentMap mapFragment;

    ParklotsLoadListener(FragmentMap mapFragment) {
        this.mapFragment = mapFragment;
    }

    public void showParklots(ResultParklots result) {
        this.mapFragment.progressDialog.dismiss();
        if (result.retCode != 0 || result.data == null) {
            Toast.makeText(this.mapFragment.getActivity(), R.string.no_park_note, Toast.LENGTH_SHORT).show();
            return;
        }
        Logger.debug("MainMapFragment", "initParklots success!");
        // Old overlays are removed from the map before the list is replaced, so markers from an
        // earlier load, including those MapParklotsListener appended, do not stay on screen.
        if (this.mapFragment.markerOptList != null) {
            Iterator<Overlay> it = this.mapFragment.markerOptList.iterator();

            while (it.hasNext()) {
                Overlay overlay = it.next();
                overlay.remove();
            }

            this.mapFragment.markerOptList = null;
        }

        this.mapFragment.markerOptList = new ArrayList<Overlay>();
        CoordinateConverter converter = new CoordinateConverter();
        Logger.debug("MainMapFragment", "parklotsDatas size = " + result.data.size());

        for (int i = 0; i < result.data.size(); ++i) {
            // The source type and coordinate are set again for each lot before converting from
            // GPS; the converted position is what goes into the lat and lon extras.
            converter.from(CoordinateConverter.CoordType.GPS);
            Logger.debug("MainMapFragment", "lat = " + result.data.get(i).loc
                    .coordinates.lat);
            Logger.debug("MainMapFragment", "lon = " + result.data.get(i).loc
                    .coordinates.lon);
            converter.coord(new LatLng(result.data.get(i).loc.coordinates.lat, result.data.get(i).loc.coordinates.lon));
            LatLng position = converter.convert();
            MarkerOptions markerOptions = (new MarkerOptions()).position(position).animateType(MarkerOptions
                    .MarkerAnimateType.grow).icon(this.mapFragment.mapIcon(result.data
                    .get(i).ndock, result.data.get(i).rdock)).anchor(0.5F, 0.5F)
                    .extraInfo(new Bundle());
            markerOptions.getExtraInfo().putString("name", result.data.get(i).name);
            markerOptions.getExtraInfo().putString("addr", result.data.get(i).addr);
            markerOptions.getExtraInfo().putDouble("lat", position.latitude);
            markerOptions.getExtraInfo().putDouble("lon", position.longitude);
            markerOptions.getExtraInfo().putString("id", result.data.get(i).id);
            Logger.debug("MainMapFragment", "c vndock = " + result.data.get(i)
                    .ndock);
            markerOptions.getExtraInfo().putInt("ndock", result.data.get(i).ndock);
            markerOptions.getExtraInfo().putInt("uudock", result.data.get(i).uudock);
            markerOptions.getExtraInfo().putInt("cdock", result.data.get(i).cdock);
            markerOptions.getExtraInfo().putInt("rdock", result.data.get(i).rdock);
            // A rank string that is not an integer makes parseInt throw NumberFormatException,
            // which ends the load part-way.
            markerOptions.getExtraInfo().putInt("rank", Integer.parseInt(result.data.get
                    (i).rank));
            markerOptions.getExtraInfo().putString("charge", result.data.get(i)
                    .chargedesc);
            Overlay overlay = this.mapFragment.baiduMap.addOverlay(markerOptions);
            // Index i equals the current size here, so this appends.
            this.mapFragment.markerOptList.add(i, overlay);
            // Hide low-ranked parking lots at lower zoom levels
            if (this.mapFragment.baiduMap.getMapStatus().zoom >= 16.0F && this.mapFragment.baiduMap.getMapStatus()
                    .zoom < 18.0F) {
                // The zoom is read from the live map: in [16, 18) ranks below 3 are removed, below
                // 16 ranks below 4 are removed, and at 18 or more none are removed. A removed
                // overlay stays in markerOptList.
                if (markerOptions.getExtraInfo().getInt("rank") < 3) {
                    overlay.remove();
                }
            } else if (this.mapFragment.baiduMap.getMapStatus().zoom < 16.0F && markerOptions.getExtraInfo()
                    .getInt("rank") < 4) {
                overlay.remove();
            }
        }

        // DistanceComparator casts each overlay to Marker, which holds because every entry was
        // added from MarkerOptions. After sorting, index 0 is the lot nearest
        // FragmentMap.currentLocation, hidden lots included.
        if (this.mapFragment.markerOptList.size() > 1) {
            Collections.sort(this.mapFragment.markerOptList, new DistanceComparator(this));
        }

        // Set once after the loop, so map and marker taps reach the fragment through this
        // instance.
        this.mapFragment.baiduMap.setOnMarkerClickListener(new NearbyMarkerClickListener(this));
        this.mapFragment.baiduMap.setOnMapClickListener(new NearbyMapClickListener(this));
        // An empty answer has already cleared the old markers above, and then shows the
        // nearby_no_park toast.
        if (result.data.size() == 0) {
            Toast.makeText(this.mapFragment.getActivity(), R.string.nearby_no_park, Toast.LENGTH_SHORT).show();
        } else {
            Logger.debug("MainMapFragment", "selectedMarker = " + this.mapFragment.selectedMarker);
        }

    }

    @Override
    public void onParklotsInfoResult(ResultParklots result) {
        this.showParklots((ResultParklots) result);
    }

    @Override
    public void onParklotsInfoStart() {
        this.mapFragment.progressDialog.show();
    }
}
