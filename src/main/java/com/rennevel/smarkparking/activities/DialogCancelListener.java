/*
 * Dialog button listener that cancels the dialog it was clicked in; the click never reads the
 * stored activity.
 */
package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;

	DialogCancelListener(final BaseActivity activity){
		super();
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.cancel();
	}
}
