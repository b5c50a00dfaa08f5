// Stand-in for the Baidu map SDK's CoordinateConverter: WGS-84 (GPS) to GCJ-02 to BD-09; without a source type the point is kept.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    /**
     * The SDK's CoordType also has COMMON, for GCJ-02 points; this stub has only GPS.
     */
    public enum CoordType { GPS }

    private static final double A = 6378245.0, EE = 0.00669342162296594323, BD_PI = Math.PI * 3000.0 / 180.0;
    private CoordType from;
    private LatLng coord;

    public CoordinateConverter from(CoordType type) {
        from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        coord = latLng;
        return this;
    }

    public LatLng convert() {
        return from == CoordType.GPS ? gcjToBd(wgsToGcj(coord)) : coord;
    }

    private static LatLng wgsToGcj(LatLng p) {
        if (p.longitude < 72.004 || p.longitude > 137.8347 || p.latitude < 0.8293 || p.latitude > 55.8271) return p;
        double x = p.longitude - 105.0, y = p.latitude - 35.0, pi = Math.PI;
        double common = (20 * Math.sin(6 * x * pi) + 20 * Math.sin(2 * x * pi)) * 2 / 3;
        double dLat = -100 + 2 * x + 3 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x)) + common
                + (20 * Math.sin(y * pi) + 40 * Math.sin(y / 3 * pi)) * 2 / 3
                + (160 * Math.sin(y / 12 * pi) + 320 * Math.sin(y * pi / 30)) * 2 / 3;
        double dLon = 300 + x + 2 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x)) + common
                + (20 * Math.sin(x * pi) + 40 * Math.sin(x / 3 * pi)) * 2 / 3
                + (150 * Math.sin(x / 12 * pi) + 300 * Math.sin(x / 30 * pi)) * 2 / 3;
        double rad = Math.toRadians(p.latitude), magic = 1 - EE * Math.sin(rad) * Math.sin(rad), sq = Math.sqrt(magic);
        dLat = dLat * 180 / ((A * (1 - EE)) / (magic * sq) * pi);
        dLon = dLon * 180 / (A / sq * Math.cos(rad) * pi);
        return new LatLng(p.latitude + dLat, p.longitude + dLon);
    }

    private static LatLng gcjToBd(LatLng p) {
        double x = p.longitude, y = p.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * BD_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * BD_PI);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
