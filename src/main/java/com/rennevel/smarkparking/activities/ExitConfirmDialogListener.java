/*
 * Dialog button listener for the exit prompt. When built with exitOnConfirm true, it logs the
 * click and starts ExitActivity; when built with false, the click does nothing.
 */
package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.rennevel.sdk.Logger;

class ExitConfirmDialogListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;
	final boolean      exitOnConfirm;

	ExitConfirmDialogListener(final BaseActivity activity, final boolean exitOnConfirm) {
		super();
		this.activity = activity;
		this.exitOnConfirm = exitOnConfirm;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (this.exitOnConfirm) {
			Logger.debug("BaseActivity", "点击退出");
			final Intent intent = new Intent(this.activity.getApplicationContext(), ExitActivity.class);
			// NEW_TASK is required because the start goes through the application context rather
			// than an activity, and CLEAR_TASK removes the activities already in that task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			this.activity.getApplicationContext().startActivity(intent);
		}
	}

}
