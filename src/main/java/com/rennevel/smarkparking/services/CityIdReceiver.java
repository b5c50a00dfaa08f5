/*
 * Broadcast receiver that reads the int extra "cityId", 0 when absent, and starts its
 * GetLocationService's offline map manager for that city.
 */
package com.rennevel.smarkparking.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CityIdReceiver extends BroadcastReceiver {
	
	final GetLocationService service;
	
	CityIdReceiver(GetLocationService service){
		super();
		this.service = service;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
	    int cityID = intent.getIntExtra("cityId", 0);
	    //开始离线地图管理
	    service.mOffline.start(cityID);
	}
}
