// Stand-in for the Baidu map SDK's GeoCoder: reverse-geocodes to the nearest place of the place list, answering on the main looper.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.Place;
import com.baidu.mapapi.utils.DistanceUtil;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        Place nearest = null;
        double best = Double.MAX_VALUE;
        for (Place place : Place.all()) {
            double d = DistanceUtil.getDistance(option.location, place.location);
            if (d < best) {
                best = d;
                nearest = place;
            }
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(nearest);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
