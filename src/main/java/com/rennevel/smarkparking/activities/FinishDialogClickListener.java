/*
 * Dialog button handler for the visit appointment details screen; a click closes that activity
 * with finish().
 */
package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;

/** 对话框确定点击事件，关闭页面 */
class FinishDialogClickListener implements
		DialogInterface.OnClickListener {

	final VisitAppointmentDetailsActivity activity;

	FinishDialogClickListener(VisitAppointmentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
