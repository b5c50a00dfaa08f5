/*
 * Selects a parking-lot marker on tap. It sets the markerClicked flag, which tells
 * MapStatusListener to hide the centre point when the map move that follows starts.
 */
package com.rennevel.smarkparking.activities.fragments;

import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.Marker;

class MapMarkerClickListener implements OnMarkerClickListener {
    final MapParklotsListener parklotsListener;

    MapMarkerClickListener(MapParklotsListener parklotsListener) {
        this.parklotsListener = parklotsListener;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        this.parklotsListener.mapFragment.markerClicked = true;
        // Tapping the marker that is already selected changes nothing beyond the flag. Otherwise
        // the old marker gets its normal icon back, the new one gets the selected icon and is
        // raised above the others, its info is shown, and then the map moves to it.
        if (this.parklotsListener.mapFragment.selectedMarker != marker) {
            if (this.parklotsListener.mapFragment.selectedMarker != null) {
                this.parklotsListener.mapFragment.selectedMarker.setIcon(this.parklotsListener.mapFragment
                        .mapIcon(this.parklotsListener.mapFragment.selectedMarker.getExtraInfo().getInt("ndock"),
                                this.parklotsListener.mapFragment.selectedMarker.getExtraInfo().getInt("rdock")));
            }

            marker.setIcon(this.parklotsListener.mapFragment.selectedIcon(marker.getExtraInfo().getInt("ndock"), marker
                    .getExtraInfo().getInt("rdock")));
            this.parklotsListener.mapFragment.selectedMarker = marker;
            this.parklotsListener.mapFragment.selectedMarker.setToTop();
            this.parklotsListener.mapFragment.showParkInfo();
            this.parklotsListener.mapFragment.updateMapState(this.parklotsListener.mapFragment.selectedMarker
                    .getPosition(), false);
        }

        return false;
    }
}
