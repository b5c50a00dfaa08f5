/*
 * Handles message code 1001 for ConmunicateService by registering a JPush alias and tag: the
 * bundle's "username" becomes the alias, its "deviceid" the tag, and the result goes to the
 * service's mAliasCallback.
 */
package com.rennevel.smarkparking.services;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.rennevel.sdk.Logger;

import java.util.HashSet;
import java.util.Set;

public class SetAliasHandler extends Handler {
	
	final ConmunicateService service;
	
	public SetAliasHandler(ConmunicateService service){
		super();
		this.service = service;
	}
	
	@TargetApi(23)
	@Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1001:
            	Bundle data = msg.getData();
            	// A fresh set per message means exactly one tag is sent with each registration.
            	Set<String> tags = new HashSet<String>();
            	// Colons are removed first, so a deviceid of "12:34:56" becomes the tag "123456".
            	String deviceid = data.getString("deviceid").replace(":", "");
            	tags.add(deviceid);
            	String username = data.getString("username");
            	Logger.debug("ConmunicateService", "username = " + username);
            	Logger.debug("ConmunicateService", "deviceid = " + data.getString("deviceid").replace(":", ""));
            	JPushInterface.setAliasAndTags(service.getApplicationContext(), username, tags, service.mAliasCallback);
                break ;
            default:
            break ;

        }
    }

}
