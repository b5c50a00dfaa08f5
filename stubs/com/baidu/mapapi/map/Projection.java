// Stand-in for the Baidu map SDK's Projection: screen pixels to positions around the map centre (Mercator scale, 256-dp tiles).
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    /** Degrees of longitude per pixel; a pixel of latitude is this times cos(latitude). */
    double degreesPerPixel() {
        return 360.0 / (256 * Math.pow(2, map.status.zoom) * map.view.getResources().getDisplayMetrics().density);
    }

    double metresPerPixel() {
        return degreesPerPixel() * 111320 * Math.cos(Math.toRadians(map.status.target.latitude));
    }

    public LatLng fromScreenLocation(Point point) {
        LatLng c = map.status.target;
        double d = degreesPerPixel();
        return new LatLng(c.latitude - (point.y - map.view.getHeight() / 2.0) * d * Math.cos(Math.toRadians(c.latitude)),
                c.longitude + (point.x - map.view.getWidth() / 2.0) * d);
    }

    PointF toScreen(LatLng latLng) {
        LatLng c = map.status.target;
        double d = degreesPerPixel();
        return new PointF((float) (map.view.getWidth() / 2.0 + (latLng.longitude - c.longitude) / d),
                (float) (map.view.getHeight() / 2.0 - (latLng.latitude - c.latitude) / (d * Math.cos(Math.toRadians(c.latitude)))));
    }
}
