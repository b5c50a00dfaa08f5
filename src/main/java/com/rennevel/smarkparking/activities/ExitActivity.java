package com.rennevel.smarkparking.activities;

import android.app.Activity;
import android.os.Bundle;

/**
 * Closes the app: it is started with NEW_TASK | CLEAR_TASK, which has already finished every
 * other screen, and then finishes itself.
 */
public class ExitActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
