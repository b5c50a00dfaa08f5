// Stand-in for the Baidu navigation SDK's BNRoutePlanNode: one point of a route.
package com.baidu.navisdk.adapter;

import java.io.Serializable;

public class BNRoutePlanNode implements Serializable {
    public enum CoordinateType { GCJ02, WGS84, BD09_MC, BD09LL }

    private final double longitude, latitude;
    private final String name;

    /**
     * Description and type are dropped; the SDK's node keeps both.
     */
    public BNRoutePlanNode(double longitude, double latitude, String name, String description, CoordinateType type) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getName() {
        return name;
    }
}
