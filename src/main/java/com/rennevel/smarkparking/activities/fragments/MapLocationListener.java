/*
 * Receives location fixes for FragmentMap. Each fix updates the map's my-location data and the
 * static currentLocation. Only the first fix, guarded by firstLocate, animates the map there at
 * zoom 15, installs mapStatusListener, starts a reverse geocode and loads the park lots.
 */
package com.rennevel.smarkparking.activities.fragments;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.rennevel.sdk.Logger;

class MapLocationListener implements BDLocationListener {
	final FragmentMap fragmentMap;

	MapLocationListener(final FragmentMap fragmentMap) {
		this.fragmentMap = fragmentMap;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Fixes that arrive while locationClient is null are dropped without touching the map or
		// currentLocation.
		if (location == null || fragmentMap.locationClient == null)
			return;
		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(0)
				.direction(100).latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		fragmentMap.baiduMap.setMyLocationData(locData);

		FragmentMap.currentLocation = new LatLng(location.getLatitude(),
				location.getLongitude());
		Logger.debug("MainMapFragment", "initParklots 0");
		// firstLocate is cleared before the work below, so later fixes only update the position
		// data. The reverse geocode reads currentLocation, which was set just above from this same
		// fix.
		if (fragmentMap.firstLocate) {
			fragmentMap.firstLocate = false;
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(
					new LatLng(location.getLatitude(), location.getLongitude()),
					15f);

			fragmentMap.baiduMap.animateMapStatus(u);
			fragmentMap.baiduMap
					.setOnMapStatusChangeListener(fragmentMap.mapStatusListener);
			fragmentMap.geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
					.location(FragmentMap.currentLocation));
			Logger.debug("MainMapFragment", "initParklots 1");
			fragmentMap.initParkLots();

		}
	}
}
