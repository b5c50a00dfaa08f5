// Stand-in for the Baidu map SDK's MapView: draws places, markers and the user's position, pans on drag, reports taps.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.Place;
import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final BaiduMap map;
    private final BaiduMapOptions options;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private float downX, downY, lastX, lastY;
    private boolean dragging, paused;

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        this.options = options;
        dp = getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        LatLng target = options.mapStatus.target != null ? options.mapStatus.target : Place.all().get(0).location;
        map = new BaiduMap(this, new MapStatus(target, options.mapStatus.zoom), options.mapType);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onPause() {
        paused = true;
        invalidate();
    }

    public void onResume() {
        paused = false;
        invalidate();
    }

    public void onDestroy() {
        map.handler.removeCallbacksAndMessages(null);
        map.overlays.clear();
        map.setOnMapStatusChangeListener(null);
        map.mapClickListener = null;
        map.markerClickListener = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paused) return;
        Projection p = map.getProjection();
        paint.setTextSize(12 * dp);
        if (map.mapType == BaiduMap.MAP_TYPE_NORMAL) {
            // No map tiles are drawn; the base map is a flat colour with a dot and a label for
            // each listed place.
            canvas.drawColor(0xFFF2EFE9);
            paint.setColor(0xFF8A8A8A);
            for (Place place : Place.all()) {
                PointF pt = p.toScreen(place.location);
                canvas.drawCircle(pt.x, pt.y, 3 * dp, paint);
                canvas.drawText(place.name, pt.x + 5 * dp, pt.y + 4 * dp, paint);
            }
        }
        for (Overlay overlay : map.overlays) overlay.draw(canvas);
        MyLocationData me = map.myLocationData;
        if (map.myLocationEnabled && me != null) {
            PointF pt = p.toScreen(new LatLng(me.latitude, me.longitude));
            paint.setColor(0x332196F3);
            canvas.drawCircle(pt.x, pt.y, (float) (me.accuracy / p.metresPerPixel()), paint);
            paint.setColor(0xFF2196F3);
            if (map.myLocationConfiguration.enableDirection) {
                double a = Math.toRadians(me.direction);
                canvas.drawLine(pt.x, pt.y, pt.x + (float) Math.sin(a) * 16 * dp, pt.y - (float) Math.cos(a) * 16 * dp, paint);
            }
            BitmapDescriptor icon = map.myLocationConfiguration.customMarker;
            if (icon == null) {
                canvas.drawCircle(pt.x, pt.y, 6 * dp, paint);
            } else {
                Drawable d = icon.drawable(getResources());
                d.setBounds(Math.round(pt.x - d.getIntrinsicWidth() / 2f), Math.round(pt.y - d.getIntrinsicHeight() / 2f),
                        Math.round(pt.x + d.getIntrinsicWidth() / 2f), Math.round(pt.y + d.getIntrinsicHeight() / 2f));
                d.draw(canvas);
            }
        }
        paint.setColor(0xFF333333);
        if (options.compass) {
            canvas.drawText("N", 16 * dp, 28 * dp, paint);
            canvas.drawLine(20 * dp, 32 * dp, 20 * dp, 48 * dp, paint);
        }
        if (options.scaleControl) {
            float y = getHeight() - 12 * dp;
            canvas.drawLine(12 * dp, y, 112 * dp, y, paint);
            canvas.drawText(Math.round(100 * dp * p.metresPerPixel()) + "米", 12 * dp, y - 4 * dp, paint);
        }
        if (options.zoomControls) {
            paint.setTextSize(24 * dp);
            canvas.drawText("+", zoomButton(1).left + 12 * dp, zoomButton(1).bottom - 10 * dp, paint);
            canvas.drawText("−", zoomButton(-1).left + 12 * dp, zoomButton(-1).bottom - 10 * dp, paint);
        }
    }

    /** Zoom in (+1) above zoom out (-1), 40 dp squares at the bottom right. */
    private Rect zoomButton(int step) {
        int size = (int) (40 * dp), right = getWidth() - (int) (12 * dp), bottom = getHeight() - (int) (12 * dp) - (step > 0 ? size : 0);
        return new Rect(right - size, bottom - size, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only one-finger drags and taps are handled; the real map's pinch, double-tap and rotate
        // gestures are absent, so zoom changes only through the buttons or code.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = lastY = e.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(e.getX() - downX, e.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    return true;
                }
                Point centre = new Point(Math.round(getWidth() / 2f - (e.getX() - lastX)), Math.round(getHeight() / 2f - (e.getY() - lastY)));
                map.move(new MapStatus(map.getProjection().fromScreenLocation(centre), map.status.zoom), !dragging, false);
                dragging = true;
                lastX = e.getX();
                lastY = e.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // The drag's end re-applies the current status only to send
                    // onMapStatusChangeFinish; there is no fling that keeps the map moving as on
                    // the real map.
                    map.move(map.status, false, true);
                } else {
                    tap(e.getX(), e.getY());
                }
                return true;
            default:
                return super.onTouchEvent(e);
        }
    }

    private void tap(float x, float y) {
        int step = !options.zoomControls ? 0 : zoomButton(1).contains((int) x, (int) y) ? 1 : zoomButton(-1).contains((int) x, (int) y) ? -1 : 0;
        if (step != 0) {
            map.animateMapStatus(new MapStatusUpdate(null, map.status.zoom + step));
            return;
        }
        for (int i = map.overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = map.overlays.get(i);
            if (overlay.contains(x, y)) {
                if (map.markerClickListener != null) map.markerClickListener.onMarkerClick((Marker) overlay);
                return;
            }
        }
        if (map.mapClickListener != null) {
            map.mapClickListener.onMapClick(map.getProjection().fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }
}
