/*
 * Dialog button handler on the visit management screen whose onClick has an empty body, so
 * choosing it runs no code of its own.
 */
package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;

/** 对话框点击事件，不做处理 */
class ManageCancelClickListener implements
		DialogInterface.OnClickListener {
	final VisitManageActivity activity;

	ManageCancelClickListener(VisitManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
