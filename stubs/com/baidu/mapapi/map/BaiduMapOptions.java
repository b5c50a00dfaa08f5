// Stand-in for the Baidu map SDK's BaiduMapOptions: what a new MapView starts with.
package com.baidu.mapapi.map;

public class BaiduMapOptions {
    boolean scaleControl = true, zoomControls = true, compass = true;
    int mapType = BaiduMap.MAP_TYPE_NORMAL;
    MapStatus mapStatus = new MapStatus.Builder().build();

    public BaiduMapOptions scaleControlEnabled(boolean enabled) {
        scaleControl = enabled;
        return this;
    }

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
        return this;
    }

    public BaiduMapOptions compassEnabled(boolean enabled) {
        compass = enabled;
        return this;
    }

    public BaiduMapOptions mapType(int type) {
        mapType = type;
        return this;
    }

    public BaiduMapOptions mapStatus(MapStatus status) {
        mapStatus = status;
        return this;
    }
}
