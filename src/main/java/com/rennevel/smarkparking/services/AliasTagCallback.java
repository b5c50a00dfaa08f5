/*
 * Receives the result of a JPush alias and tag registration for ConmunicateService: success and
 * unknown error codes are only logged, while code 6002, a timeout, schedules a retry by posting a
 * delayed message with what 1001 to ConmunicateService.UIHandler.
 */
package com.rennevel.smarkparking.services;

import android.os.Bundle;
import android.os.Message;

import cn.jpush.android.api.TagAliasCallback;

import com.rennevel.sdk.Logger;

import java.util.Iterator;
import java.util.Set;

class AliasTagCallback implements TagAliasCallback {
	
	final ConmunicateService service;
	
	AliasTagCallback(ConmunicateService service){
		this.service = service;
	}
	
	@Override
	public void gotResult(int errorCode, String alias, Set<String> tags) {
		   String  logs ;
		    switch (errorCode) {
		    case 0 :
		        logs = "Set tag and alias success" ;
		        Logger.debug("ConmunicateService", logs);
		        break;
		    case 6002 :
		        logs = "Failed to set alias and tags due to timeout. Try again after 60s." ;
		        Logger.debug("ConmunicateService", logs);
		        Message msg = ConmunicateService.UIHandler.obtainMessage();
		        msg.what = 1001;  //相应的设置手机别名和标签
		        Bundle data = new Bundle();
		        data.putString("username", alias);
		        
		        // The tag set is walked to its end and the last element becomes deviceid; with one
		        // tag that is the tag itself, and with an empty set the default "1" is sent.
		        String deviceid = "1";
		        Iterator<String> it = tags.iterator();
		        while(it.hasNext()){
		        	deviceid = it.next();
		        }
		        data.putString("deviceid", deviceid);
		        msg.setData(data);
		        // The delay is 1000 * 60 = 60000 ms, matching the 60-second wait named in the log
		        // text.
		        ConmunicateService.UIHandler.sendMessageDelayed(msg, 1000 * 60);
		        break ;
		    default :
		        logs = "Failed with errorCode = " + errorCode ;
		        Logger.error("ConmunicateService", logs);
		        break;
		    }
		
	}

}
