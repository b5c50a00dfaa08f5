/*
 * Turns a parking-lot query answer into markers on the map fragment without removing markers
 * already there, so each answer adds to markerOptList. Each lot's GPS position is converted to map
 * coordinates. The lot's name, address, converted position, id, dock counts, rank and charge text
 * are kept in the marker's extras, where the click and status listeners read them. The zoom used
 * to drop low-ranked lots comes from the MapStatus given at construction, not from the live map.
 * The marker and map click listeners installed here are bound to this instance.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.os.Bundle;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.ParkinglotsManager.OnParklotsInfoResultListener;
import com.rennevel.sdk.managers.ParkinglotsManager.ResultParklots;

import java.util.ArrayList;

class MapParklotsListener extends OnParklotsInfoResultListener<ResultParklots> {
    final FragmentMap mapFragment;
    /**
     * Map state at the moment this query was made; its zoom decides which lots stay visible.
     */
    final MapStatus status;

    MapParklotsListener(FragmentMap mapFragment, MapStatus status1) {
        this.mapFragment = mapFragment;
        this.status = status1;
    }

    public void showParklotsOnMap(ResultParklots result) {
        if (result.retCode == 0) {
            Logger.debug("MainMapFragment", "onParklotsInfoSuccess");
            // stopSearch is cleared here on success and in the else branch on failure, so no
            // answer leaves it set.
            this.mapFragment.stopSearch = false;
            if (result.data != null) {
                Logger.debug("MainMapFragment", "infos size = " + result.data.size());
                // An empty list adds no markers and installs no click listeners.
                if (result.data.size() != 0) {
                    CoordinateConverter converter = new CoordinateConverter();
                    Logger.debug("MainMapFragment", "parklots size = " + this.mapFragment.markerOptList.size());
                    if (this.mapFragment.markerOptList == null) {
                        this.mapFragment.markerOptList = new ArrayList<Overlay>();
                    }

                    for (int i = 0; i < result.data.size(); ++i) {
                        Logger.debug("MainMapFragment", "name = " + result.data.get(i)
                                .name + " id = " + result.data.get(i).id + " charge " +
                                "= " + result.data.get(i).chargedesc);
                        // One converter is reused for every lot, so the source type and coordinate
                        // are set again each time before convert maps the GPS point to Baidu map
                        // coordinates.
                        converter.from(CoordinateConverter.CoordType.GPS);
                        Logger.debug("MainMapFragment", "lat = " + result
                                .data.get(i).loc.coordinates.lat);
                        Logger.debug("MainMapFragment", "lon = " + result
                                .data.get(i).loc.coordinates.lon);
                        converter.coord(new LatLng(result.data.get(i).loc.coordinates
                                .lat, result.data.get(i).loc.coordinates.lon));
                        LatLng position = converter.convert();
                        MarkerOptions markerOptions = (new MarkerOptions()).position(position).icon(this.mapFragment.mapIcon
                                (result.data.get(i).ndock, result.data.get(i).rdock)).anchor(0.5F, 0.5F).animateType(MarkerOptions
                                .MarkerAnimateType.grow).extraInfo(new Bundle());
                        markerOptions.animateType(MarkerOptions.MarkerAnimateType.grow);
                        markerOptions.getExtraInfo().putString("name", result.data.get(i)
                                .name);
                        markerOptions.getExtraInfo().putString("addr", result.data.get(i)
                                .addr);
                        // The converted position is stored, so MapStatusListener compares the map
                        // centre against map coordinates rather than the raw GPS ones.
                        markerOptions.getExtraInfo().putDouble("lat", position.latitude);
                        markerOptions.getExtraInfo().putDouble("lon", position.longitude);
                        markerOptions.getExtraInfo().putString("id", result.data.get(i)
                                .id);
                        markerOptions.getExtraInfo().putInt("ndock", result.data.get(i)
                                .ndock);
                        markerOptions.getExtraInfo().putInt("uudock", result.data.get(i)
                                .uudock);
                        markerOptions.getExtraInfo().putInt("cdock", result.data.get(i)
                                .cdock);
                        markerOptions.getExtraInfo().putInt("rdock", result.data.get(i)
                                .rdock);
                        // rank arrives as a string; a value that is not an integer makes parseInt
                        // throw NumberFormatException, and the remaining lots are not added.
                        markerOptions.getExtraInfo().putInt("rank", Integer.parseInt(
                                result.data.get(i).rank));
                        markerOptions.getExtraInfo().putString("charge", result.data.get(i)
                                .chargedesc);
                        Overlay overlay = this.mapFragment.baiduMap.addOverlay(markerOptions);
                        // Adding at size() appends; overlays removed below for low rank still stay
                        // in the list.
                        this.mapFragment.markerOptList.add(this.mapFragment.markerOptList.size(), overlay);
                        // Hide low-ranked parking lots at lower zoom levels
                        if (this.status.zoom >= 16.0F && this.status.zoom < 18.0F) {
                            // With zoom in [16, 18) ranks below 3 are dropped; below 16 ranks
                            // below 4 are dropped; from 18 up every lot stays. For example, a
                            // rank-3 lot shows at zoom 17 but not at zoom 15.
                            if (markerOptions.getExtraInfo().getInt("rank") < 3) {
                                overlay.remove();
                            }
                        } else if (this.status.zoom < 16.0F && markerOptions.getExtraInfo().getInt("rank") < 4) {
                            overlay.remove();
                        }

                        // Binds marker and map taps to listeners that reach the fragment through
                        // this instance.
                        this.mapFragment.baiduMap.setOnMarkerClickListener(new MapMarkerClickListener(this));
                        this.mapFragment.baiduMap.setOnMapClickListener(new MapClickListener(this));
                    }
                }
            }
        } else {
            this.mapFragment.stopSearch = false;
        }

    }

    @Override
    public void onParklotsInfoResult(ResultParklots result) {
        this.showParklotsOnMap((ResultParklots) result);
    }

    /**
     * Nothing happens when this query starts; no progress dialog is shown.
     */
    @Override
    public void onParklotsInfoStart() {
    }
}
