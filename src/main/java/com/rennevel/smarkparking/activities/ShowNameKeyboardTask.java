/*
 * Shows the soft keyboard for the nickname field mEditText when run, passing no flags to
 * showSoftInput; as a TimerTask it runs on a java.util.Timer once scheduled.
 */
package com.rennevel.smarkparking.activities;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowNameKeyboardTask extends TimerTask {
	final EditNameActivity activity;
	ShowNameKeyboardTask(EditNameActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		InputMethodManager imm = ((InputMethodManager)activity.getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE));
		imm.showSoftInput(activity.mEditText, 0);
	}
}
