/*
 * Timer task that asks the input method manager to show the soft keyboard for the log-in screen's
 * user-name field.
 */
package com.rennevel.smarkparking.activities;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
	final LogInActivity activity;
	
	ShowKeyboardTask(LogInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		 // When scheduled on a java.util.Timer, run executes on the timer's background thread, not
		 // the UI thread.
		 InputMethodManager inputManager =  (InputMethodManager)activity.getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE); 
         inputManager.showSoftInput(activity.mEditUser, 0); 
	}

}
