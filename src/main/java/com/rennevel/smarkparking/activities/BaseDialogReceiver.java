package com.rennevel.smarkparking.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rennevel.smarkparking.services.AutoDownloadApkService;

/**
 * Registered by the screen in front: ACTION_UPDATE_DIALOG shows the update dialog, the
 * ACTION_SYSTEM_MESSAGE and ISAPPRUNNING_MESSAGE_ broadcasts the new-message dialog.
 */
class BaseDialogReceiver extends BroadcastReceiver {

	final BaseActivity activity;

	BaseDialogReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (AutoDownloadApkService.ACTION_UPDATE_DIALOG.equals(intent.getAction())) {
			activity.showUpdateDialog(intent);
		} else {
			activity.showMessageDialog(intent.getStringExtra("title"));
		}
	}
}
