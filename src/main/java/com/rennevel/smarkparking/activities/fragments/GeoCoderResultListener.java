/*
 * Handles reverse-geocoding answers for the map fragment. A result with no error stores its city
 * on FragmentMap and shows its full address in the address text; a null or failed result is only
 * logged. Forward geocoding results are ignored.
 */
package com.rennevel.smarkparking.activities.fragments;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.rennevel.sdk.Logger;

class GeoCoderResultListener implements OnGetGeoCoderResultListener {
    final FragmentMap mapFragment;

    GeoCoderResultListener(FragmentMap mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            this.mapFragment.city = result.getAddressDetail().city;
            this.mapFragment.addressText.setText(result.getAddress());
        } else {
            Logger.debug("MainMapFragment", "onGetReverseGeoCodeResult fail!");
        }

    }
}
