package com.rennevel.smarkparking.activities.fragments;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Comparator;

/**
 * Orders Marker overlays by distance to FragmentMap.currentLocation, nearest first. Every overlay
 * must be a Marker or the cast throws ClassCastException. Equal distances return 0.
 */
class DistanceComparator implements Comparator {
    final ParklotsLoadListener parklotsListener;

    DistanceComparator(ParklotsLoadListener parklotsListener) {
        this.parklotsListener = parklotsListener;
    }

    public int compareByDistance(Overlay first, Overlay second) {
        return Double.compare(DistanceUtil.getDistance(((Marker) first).getPosition(), FragmentMap.currentLocation),
                DistanceUtil.getDistance(((Marker) second).getPosition(), FragmentMap.currentLocation));
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareByDistance((Overlay) first, (Overlay) second);
    }
}
