/*
 * Deletes the stored picture directory and Fresco's main disk cache on a background thread, then
 * reports completion to the settings screen.
 */
package com.rennevel.smarkparking.activities;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.rennevel.smarkparking.storage.StoragePaths;
import com.rennevel.smarkparking.util.FileUtils2;

class CleanCacheThread  extends Thread {
	final CleanCacheConfirmListener listener;

	CleanCacheThread(CleanCacheConfirmListener cleanCacheConfirmListener) {
		this.listener = cleanCacheConfirmListener;
	}

	public void run() {
		super.run();

		// Clear the stored pictures and Fresco's disk cache, then notify the settings screen
		FileUtils2.deleteFile(StoragePaths.PICTURE_DIR,true);
		
		Fresco.getImagePipelineFactory().getMainDiskStorageCache().clearAll();
		
		// Completion goes out as an empty message with what value 1 on the activity's handler, so
		// no views are touched from this background thread.
		this.listener.activity.getHandler().sendEmptyMessage(1);
	}
}
