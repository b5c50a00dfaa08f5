/*
 * Dialog button listener that resets the update_error flag to false in the private "share"
 * preferences, then broadcasts ACTION_UPDATE_BACK.
 */
package com.rennevel.smarkparking.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

class UpdateErrorDialogListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;

	UpdateErrorDialogListener(final BaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		final SharedPreferences sharedPreferences = this.activity.getApplicationContext().getSharedPreferences("share",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("update_error", false);
		// apply() writes to disk asynchronously, but reads from these preferences in this process
		// already see false before the broadcast goes out.
		editor.apply();
		this.activity.sendBroadcast(new Intent("ACTION_UPDATE_BACK"));
	}

}
