/*
 * Reacts to map camera changes. When a move starts, it shows or hides the centre-point marker.
 * When a move finishes, it updates the address text and asks the fragment to load parking lots for
 * the new map state.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.rennevel.sdk.Logger;
import com.ruilang.smarkparking.R;

class MapStatusListener implements OnMapStatusChangeListener {
    final FragmentMap mapFragment;

    MapStatusListener(FragmentMap mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
        Logger.debug("MainMapFragment", "onMapStatusChange ");
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        Logger.debug("MainMapFragment", "onMapStatusChangeFinish zoom = " + status.zoom);
        if (this.mapFragment.selectedMarker != null) {
            Logger.debug("MainMapFragment", "lat 1 = " + status.target.latitude + " lat2 = " + this.mapFragment
                    .selectedMarker.getExtraInfo().getDouble("lat"));
            // The centre counts as being on the selected marker when its latitude and longitude
            // each differ from the stored position by less than 0.00001 degrees, about a metre of
            // latitude. In that case the marker's stored address is shown and no geocode request
            // is made.
            double latDiff = Math.abs(status.target.latitude - this.mapFragment.selectedMarker.getExtraInfo()
                    .getDouble("lat"));
            double lonDiff = Math.abs(status.target.longitude - this.mapFragment.selectedMarker.getExtraInfo()
                    .getDouble("lon"));
            // Map centered on the selected marker: show its address instead of geocoding
            if (latDiff < 1.0E-5D && lonDiff < 1.0E-5D) {
                this.mapFragment.addressText.setText(this.mapFragment.selectedMarker.getExtraInfo().getString("addr"));
            } else {
                this.mapFragment.geoCoder.reverseGeoCode((new ReverseGeoCodeOption()).location(status.target));
            }
        } else {
            this.mapFragment.geoCoder.reverseGeoCode((new ReverseGeoCodeOption()).location(status.target));
        }

        // Runs after every finished move, whether or not a marker is selected.
        this.mapFragment.performLoadParklots(status);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
        Logger.debug("MainMapFragment", "onMapStatusChangeStart ");
        // markerClicked is used up here: a move started by a marker tap hides the centre point and
        // resets the flag, so any later drag shows it again.
        if (this.mapFragment.markerClicked) {
            this.mapFragment.getView().findViewById(R.id.center_point).setVisibility(View.INVISIBLE);
            this.mapFragment.markerClicked = false;
        } else {
            this.mapFragment.getView().findViewById(R.id.center_point).setVisibility(View.VISIBLE);
        }

    }
}
