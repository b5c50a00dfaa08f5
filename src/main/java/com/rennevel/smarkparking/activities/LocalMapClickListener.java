/*
 * Opens the local map. When the lebosmartpark/localmap folder is missing from external storage, it
 * first unpacks the bundled mht_bl.zip asset into that folder.
 */
package com.rennevel.smarkparking.activities;

import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.rennevel.smarkparking.util.FileUtils2;

import java.io.File;

class LocalMapClickListener implements View.OnClickListener {
	final MapDemoActivity activity;
	
	LocalMapClickListener(MapDemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final AlertDialog upDialog = ProgressDialogs.showProgress(activity, "");
		String path = Environment.getExternalStorageDirectory() + "/lebosmartpark/localmap/";
		
		File wav = new File(path + "");
        if (wav.exists()) {
        	activity.openRequestMap("", "", "-1", "", "", "");
        } else {
        	upDialog.show();
        	// The unzip runs on the calling thread, between showing and hiding the progress
        	// dialog, and openRequestMap is reached only after it returns.
        	FileUtils2.unzipAssets(activity.getApplicationContext(), "mht_bl.zip", path);
        	upDialog.hide();
        	activity.openRequestMap("", "", "-1", "", "", "");
        }
		
	}

}
