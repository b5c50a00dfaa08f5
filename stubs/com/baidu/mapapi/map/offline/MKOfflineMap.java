// Stand-in for the Baidu map SDK's MKOfflineMap: offline maps of the place list's cities; a download is the local place data, so it completes at once.
package com.baidu.mapapi.map.offline;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.Place;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MKOfflineMap {
    public static final int TYPE_DOWNLOAD_UPDATE = 0;
    public static final int TYPE_NEW_OFFLINE = 1;

    private final Map<Integer, MKOLUpdateElement> downloaded = new LinkedHashMap<Integer, MKOLUpdateElement>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MKOfflineMapListener listener;

    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        return true;
    }

    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        return downloaded.isEmpty() ? null : new ArrayList<MKOLUpdateElement>(downloaded.values());
    }

    public MKOLUpdateElement getUpdateInfo(int cityID) {
        return downloaded.get(cityID);
    }

    /** Imports packages copied onto the device by hand; the stand-in has none, so none are imported. */
    public int importOfflineData() {
        return 0;
    }

    /**
     * The map is posted as complete in a single TYPE_DOWNLOAD_UPDATE with no partial progress,
     * where the SDK reports repeatedly while the ratio rises.
     */
    public boolean start(final int cityID) {
        for (Place place : Place.all()) {
            if (place.cityId == cityID) {
                MKOLUpdateElement element = new MKOLUpdateElement();
                element.cityID = cityID;
                element.cityName = place.city;
                element.ratio = 100;
                downloaded.put(cityID, element);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, cityID);
                    }
                });
                return true;
            }
        }
        return false;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    public ArrayList<MKOLSearchRecord> searchCity(String city) {
        MKOLSearchRecord record = null;
        for (Place place : Place.all()) {
            if (place.city.equals(city)) {
                if (record == null) {
                    record = new MKOLSearchRecord();
                    record.cityID = place.cityId;
                }
                record.size += place.size;
            }
        }
        if (record == null) return null;
        ArrayList<MKOLSearchRecord> records = new ArrayList<MKOLSearchRecord>();
        records.add(record);
        return records;
    }
}
