// Stand-in for the Baidu map SDK's MyLocationConfiguration: how the user's position is drawn.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    /** The app never picks a mode, so the stand-in has none to offer. */
    public enum LocationMode { }

    final boolean enableDirection;
    final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
