/*
 * Dialog button listener whose click does nothing; the activity it holds is never read.
 */
package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;

	EmptyDialogClickListener(final BaseActivity activity){
		super();
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
