/*
 * Marker-tap selection for the nearby-lots view that ParklotsLoadListener installs. It sets
 * markerClicked so MapStatusListener hides the centre point when the map then moves.
 */
package com.rennevel.smarkparking.activities.fragments;

import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.Marker;

class NearbyMarkerClickListener implements OnMarkerClickListener {
    final ParklotsLoadListener parklotsListener;

    NearbyMarkerClickListener(ParklotsLoadListener parklotsListener) {
        this.parklotsListener = parklotsListener;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        this.parklotsListener.mapFragment.markerClicked = true;
        // A repeat tap on the selected marker only sets the flag. A tap on a new marker restores
        // the previous marker's normal icon, gives the tapped one the selected icon, raises it
        // above the others, shows its details and moves the map to its position.
        if (this.parklotsListener.mapFragment.selectedMarker != marker) {
            if (this.parklotsListener.mapFragment.selectedMarker != null) {
                this.parklotsListener.mapFragment.selectedMarker.setIcon(this.parklotsListener.mapFragment
                        .mapIcon(this.parklotsListener.mapFragment.selectedMarker.getExtraInfo()
                                .getInt("ndock"), this.parklotsListener.mapFragment.selectedMarker
                                .getExtraInfo().getInt("rdock")));
            }

            marker.setIcon(this.parklotsListener.mapFragment.selectedIcon(marker.getExtraInfo()
                    .getInt("ndock"), marker.getExtraInfo().getInt("rdock")));
            this.parklotsListener.mapFragment.selectedMarker = marker;
            this.parklotsListener.mapFragment.selectedMarker.setToTop();
            this.parklotsListener.mapFragment.showParkInfo();
            this.parklotsListener.mapFragment.updateMapState(this.parklotsListener.mapFragment.selectedMarker
                    .getPosition(), false);
        }

        return false;
    }
}
