// Stand-in helper for the Baidu map SDK: the places (file of system property baidu.places, default stubs/baidu/places.txt).
package com.baidu.mapapi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Place {
    public final String city, name, address;
    /** BD-09 position, the map's coordinate system. */
    public final LatLng location;
    /** Offline-map city id (order of the city's first line) and the size of its place data in bytes. */
    public final int cityId, size;
    private static List<Place> all;

    private Place(String[] f, int cityId, int size) {
        city = f[0];
        name = f[1];
        address = f[2];
        location = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS)
                .coord(new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4]))).convert();
        this.cityId = cityId;
        this.size = size;
    }

    public static synchronized List<Place> all() {
        if (all != null) return all;
        List<Place> places = new ArrayList<Place>();
        List<String> cities = new ArrayList<String>();
        String file = System.getProperty("baidu.places", "stubs/baidu/places.txt");
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.trim().isEmpty() || line.startsWith("#")) continue;
                String[] f = line.split("\\|");
                if (!cities.contains(f[0])) cities.add(f[0]);
                places.add(new Place(f, cities.indexOf(f[0]) + 1, line.getBytes("UTF-8").length));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Baidu stand-in cannot read " + file, e);
        }
        all = Collections.unmodifiableList(places);
        return all;
    }
}
