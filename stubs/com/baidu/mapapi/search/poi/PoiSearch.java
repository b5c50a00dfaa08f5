// Stand-in for the Baidu map SDK's PoiSearch: finds places of the place list by city and keyword (name or address), 10 a page, answering on the main looper.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.Place;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    /**
     * The page size is fixed at 10 here; the SDK's search option lets callers set a page capacity,
     * which this stub lacks.
     */
    private static final int PAGE_SIZE = 10;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        for (Place place : Place.all()) {
            if (place.city.startsWith(option.city) && !option.keyword.isEmpty()
                    && (place.name.contains(option.keyword) || place.address.contains(option.keyword))) {
                PoiInfo info = new PoiInfo();
                info.name = place.name;
                info.address = place.address;
                info.location = place.location;
                found.add(info);
            }
        }
        int from = Math.min(option.pageNum * PAGE_SIZE, found.size());
        final PoiResult result = new PoiResult(found.subList(from, Math.min(from + PAGE_SIZE, found.size())));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetPoiResult(result);
            }
        });
        return true;
    }
}
