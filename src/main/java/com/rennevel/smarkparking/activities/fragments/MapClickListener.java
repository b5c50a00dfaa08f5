/*
 * Clears the parking-lot selection when the user taps empty map. It hides the bottom info panel if
 * it is showing, rebuilds the selected marker's normal icon from its ndock and rdock extras, and
 * sets the selection to null. POI taps return false, so this listener leaves them to the map.
 */
package com.rennevel.smarkparking.activities.fragments;

import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements OnMapClickListener {
    final MapParklotsListener parklotsListener;

    MapClickListener(MapParklotsListener listener) {
        this.parklotsListener = listener;
    }

    @Override
    public void onMapClick(LatLng point) {
        if (this.parklotsListener.mapFragment.bottomView.isShown()) {
            this.parklotsListener.mapFragment.hideBottomView();
        }

        if (this.parklotsListener.mapFragment.selectedMarker != null) {
            this.parklotsListener.mapFragment.selectedMarker.setIcon(this.parklotsListener.mapFragment
                    .mapIcon(this.parklotsListener.mapFragment.selectedMarker.getExtraInfo().getInt("ndock"),
                            this.parklotsListener.mapFragment.selectedMarker.getExtraInfo().getInt("rdock")));
        }

        this.parklotsListener.mapFragment.selectedMarker = null;
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        return false;
    }
}
