/*
 * Dialog button handler for the appointment details screen with an empty onClick, so the button
 * runs no code of its own.
 */
package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;

/** 对话框点击事件，不做处理 */
class NoOpDialogClickListener implements
		DialogInterface.OnClickListener {

	final VisitAppointmentDetailsActivity activity;

	NoOpDialogClickListener(VisitAppointmentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
