/*
 * Timer task that, when it runs, asks the input method manager to show the soft keyboard for the
 * phone-number field, passing no extra flags.
 */
package com.rennevel.smarkparking.activities;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask2 extends TimerTask {

	final RegisterActivity activity;

	ShowKeyboardTask2(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		InputMethodManager inputManager = (InputMethodManager) activity.getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(activity.editPhoneNum, 0);
	}
}
