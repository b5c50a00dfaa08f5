/*
 * Dialog button listener with an empty click handler; the held activity is never read.
 */
package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;

class IgnoreDialogClickListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;

	IgnoreDialogClickListener(final BaseActivity activity){
		super();
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
