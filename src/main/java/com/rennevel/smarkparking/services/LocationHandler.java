/*
 * Message handler tied to a GetLocationService; after the base Handler call, its switch takes no
 * action for any message code.
 */
package com.rennevel.smarkparking.services;

import android.os.Handler;
import android.os.Message;

class LocationHandler extends Handler {
	
	final GetLocationService service;
	
	LocationHandler(GetLocationService service){
		super();
		this.service = service;
	}
	
	@Override
	public void handleMessage(Message msg) {		
		super.handleMessage(msg);
		switch (msg.what) {
		default:
			break;
		}
	}
}
