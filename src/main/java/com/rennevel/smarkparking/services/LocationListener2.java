/*
 * Location callback for GetLocationService: while the service's isStop flag is false, each fix
 * becomes a reverse geocoding request through service.mSearch, and the shared static location
 * client is then stopped.
 */
package com.rennevel.smarkparking.services;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

import com.rennevel.sdk.Logger;

public class LocationListener2 implements BDLocationListener {
	
	final GetLocationService service;
	public LocationListener2(GetLocationService service){
		this.service = service;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {

		Logger.debug("GetLocationService", "onReceiveLocation!");
		if(!service.isStop){
			MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
			
			
	
			// 对定位点发起反向地理编码，然后停止定位
			LatLng cenpt = new LatLng(location.getLatitude(), location.getLongitude());
			service.mSearch
					.reverseGeoCode(new ReverseGeoCodeOption().location(cenpt));
	
			// mLocClient is static and may be null, so stop is called only when a client exists.
			if (GetLocationService.mLocClient != null) {
				Logger.debug("GetLocationService", "mLocClient is stop");
				GetLocationService.mLocClient.stop();
			}
		}
	}

}
