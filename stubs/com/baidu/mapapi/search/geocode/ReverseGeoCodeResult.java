// Stand-in for the Baidu map SDK's ReverseGeoCodeResult: the address and city of the nearest place.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.Place;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Only address and city are filled; the SDK's result also gives location and POIs.
 */
public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        public String city;
    }

    private String address;
    private final AddressComponent addressDetail = new AddressComponent();

    ReverseGeoCodeResult(Place nearest) {
        error = nearest == null ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
        if (nearest != null) {
            address = nearest.address;
            addressDetail.city = nearest.city;
        }
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}
