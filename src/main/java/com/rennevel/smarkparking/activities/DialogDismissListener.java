/*
 * Dialog button handler that only closes the dialog; the stored messages activity is never used
 * here.
 */
package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final MessagesActivity activity;
		
	DialogDismissListener(MessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
	}

}
