/*
 * Holds the pieces of one upload and hands them to UploadUtil when executed, passing the fixed
 * name "pic" along with url and params. It does not go through Retrofit. Progress and results go
 * to the listener given to the constructor, which is set before uploadFile is called.
 */
package com.rennevel.sdk.clients;

import android.content.Context;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.clients.UploadUtil.OnUploadProcessListener;

import java.io.File;
import java.util.Map;

public class FileClient {

	private static final String TAG = "PostClient";

	String url;
	Map<String, String> params;
	OnUploadProcessListener handler;
	File file;
	Context context;
	
	public FileClient(String url, Map<String, String> params, File file, Context context, OnUploadProcessListener handler){
		this.url = url;
		this.params = params;
		this.handler = handler;
		this.file = file;
		this.context = context;
	}

	public void execute(Object... objs) {
		Logger.debug(TAG, "url = " + url);
		UploadUtil util = UploadUtil.getInstance(context);
		util.setOnUploadProcessListener(handler);
		util.uploadFile(file, "pic", url, params);
	}

}
