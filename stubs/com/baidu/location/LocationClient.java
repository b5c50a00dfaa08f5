// Stand-in for the Baidu location SDK's LocationClient: on start() delivers the device's position (file of system property baidu.location, default stubs/baidu/device-position.properties) on the main looper.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            BDLocation location = readPosition();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                if (started) listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.post(fix);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fix);
    }

    /** The file holds WGS-84, as a GPS reads it; "bd09ll" asks for Baidu's coordinates. */
    private BDLocation readPosition() {
        String file = System.getProperty("baidu.location", "stubs/baidu/device-position.properties");
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            p.load(in);
        } catch (IOException e) {
            // A missing or unreadable file throws here, while the real client reports a failed fix
            // through the delivered location's type code.
            throw new IllegalStateException("Baidu location stand-in cannot read " + file, e);
        }
        LatLng position = new LatLng(Double.parseDouble(p.getProperty("latitude")), Double.parseDouble(p.getProperty("longitude")));
        // Any other type, gcj02 included, returns the file's WGS-84 unchanged, unlike the real
        // SDK, which converts to the requested system.
        if ("bd09ll".equals(option.coorType)) {
            position = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(position).convert();
        }
        return new BDLocation(position.latitude, position.longitude);
    }
}
