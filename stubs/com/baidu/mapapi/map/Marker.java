// Stand-in for the Baidu map SDK's Marker: an icon at a position, drawn by the MapView and hit by taps.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private final LatLng position;
    private final float anchorX, anchorY;
    private final Bundle extraInfo;
    private BitmapDescriptor icon;

    Marker(BaiduMap map, MarkerOptions options) {
        super(map);
        position = options.position;
        icon = options.icon;
        anchorX = options.anchorX;
        anchorY = options.anchorY;
        extraInfo = options.extraInfo;
    }

    /**
     * The position is fixed here; the real Marker can also be moved with setPosition.
     */
    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        map.view.invalidate();
    }

    public void setToTop() {
        if (map.overlays.remove(this)) map.overlays.add(this);
        map.view.invalidate();
    }

    private Rect bounds(Drawable d) {
        PointF p = map.getProjection().toScreen(position);
        float size = 24 * map.view.getResources().getDisplayMetrics().density;
        int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : (int) size;
        int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : (int) size;
        int left = Math.round(p.x - anchorX * w), top = Math.round(p.y - anchorY * h);
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    void draw(Canvas canvas) {
        Drawable d = icon.drawable(map.view.getResources());
        d.setBounds(bounds(d));
        d.draw(canvas);
    }

    @Override
    boolean contains(float x, float y) {
        return bounds(icon.drawable(map.view.getResources())).contains((int) x, (int) y);
    }
}
