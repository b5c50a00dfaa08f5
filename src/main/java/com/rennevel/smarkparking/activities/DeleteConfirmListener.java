/*
 * Dialog button handler that closes the dialog first and then calls updateState(-1) on the
 * messages screen, whichever button fired.
 */
package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final MessagesActivity activity;
		
	DeleteConfirmListener(MessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
		activity.updateState(-1);
	}

}
