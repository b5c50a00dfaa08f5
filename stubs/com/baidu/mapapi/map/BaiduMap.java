// Stand-in for the Baidu map SDK's BaiduMap: keeps the map status, overlays, user position and listeners of one MapView.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    final MapView view;
    final List<Overlay> overlays = new ArrayList<Overlay>();
    final Handler handler = new Handler(Looper.getMainLooper());
    private final Projection projection = new Projection(this);
    MapStatus status;
    int mapType;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    MyLocationConfiguration myLocationConfiguration = new MyLocationConfiguration(null, true, null);
    OnMapClickListener mapClickListener;
    OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusListener;

    BaiduMap(MapView view, MapStatus status, int mapType) {
        this.view = view;
        this.status = status;
        this.mapType = mapType;
    }

    /**
     * Only MAP_TYPE_NORMAL gets a base map in this stub; other types show just overlays and the
     * user's position, with no satellite imagery.
     */
    public void setMapType(int mapType) {
        this.mapType = mapType;
        view.invalidate();
    }

    public Projection getProjection() {
        return projection;
    }

    public void clear() {
        overlays.clear();
        view.invalidate();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create(this);
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    /** The move is made on the main looper, as the real map animates; listeners hear start, change and finish. */
    public void animateMapStatus(final MapStatusUpdate update) {
        // The status jumps in one step, so onMapStatusChange fires once instead of repeatedly
        // through an animation as on the real map.
        handler.post(new Runnable() {
            @Override
            public void run() {
                move(update.apply(status), true, true);
            }
        });
    }

    void move(MapStatus to, boolean start, boolean finish) {
        OnMapStatusChangeListener l = statusListener;
        if (start && l != null) l.onMapStatusChangeStart(status);
        status = to;
        view.invalidate();
        if (l != null) l.onMapStatusChange(to);
        if (finish && l != null) l.onMapStatusChangeFinish(to);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.invalidate();
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
        view.invalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }
}
