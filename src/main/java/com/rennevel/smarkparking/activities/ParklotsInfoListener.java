/*
 * Middle step of parking-lot navigation. It shows the progress dialog while the lot lookup runs
 * and dismisses it on the result. On success it stores the first lot's coordinates in mDes and
 * starts the activity's location client, whose registered myListener receives the fixes. A failure
 * or an empty result ends in a toast, and no location request is made.
 */
package com.rennevel.smarkparking.activities;

import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.ParkinglotsManager.OnParklotsInfoResultListener;
import com.rennevel.sdk.managers.ParkinglotsManager.ResultParklots;

class ParklotsInfoListener extends OnParklotsInfoResultListener<ResultParklots> {
	final NavClickListener owner;

	ParklotsInfoListener(NavClickListener owner) {
		this.owner = owner;
	}

	public void handleParklotsResult(ResultParklots resultParklots) {
		owner.activity.mProgressDialog.dismiss();
		if (resultParklots.retCode == 0) {
			if (resultParklots.data == null || resultParklots.data.size() == 0) {
				Toast.makeText(owner.activity.getApplicationContext(), (new StringBuilder("\u5BFC\u822A\u521D\u59CB\u5316\u5931\u8D25\uFF01")).toString(), Toast.LENGTH_SHORT).show();
			} else {
				owner.activity.mDes = new LatLng(resultParklots.data.get(0).loc.coordinates.lat, resultParklots.data.get(0).loc.coordinates.lon);
				// The client is built and configured once and reused on later taps; it registers
				// the activity's myListener, turns GPS on, requests bd09ll coordinates and sets a
				// scan span of 1000, so fixes keep arriving until something stops the client.
				if (owner.activity.mLocClient == null) {
					owner.activity.mLocClient = new LocationClient(owner.activity.getApplicationContext());
					owner.activity.mLocClient.registerLocationListener(owner.activity.myListener);
					LocationClientOption option = new LocationClientOption();
					option.setOpenGps(true);
					option.setCoorType("bd09ll");
					option.setScanSpan(1000);
					owner.activity.mLocClient.setLocOption(option);
				}
				owner.activity.mLocClient.start();
			}
		} else
			Toast.makeText(owner.activity.getApplicationContext(),(new StringBuilder("\u5BFC\u822A\u521D\u59CB\u5316\u5931\u8D25\uFF01")).toString(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onParklotsInfoResult(ResultParklots result) {
		handleParklotsResult((ResultParklots) result);
	}

	@Override
	public void onParklotsInfoStart() {
		owner.activity.mProgressDialog.show();
	}
}
