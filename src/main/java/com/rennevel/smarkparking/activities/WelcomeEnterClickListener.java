/*
 * Leaves the welcome screen. It records in the log_state preferences that the first launch is done
 * for the version given in the version extra, finishes, and starts MainActivity with the
 * NOTIFICATION_MESSAGE flag passed through.
 */
package com.rennevel.smarkparking.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;
import android.view.View.OnClickListener;

import com.rennevel.smarkparking.MainActivity;

class WelcomeEnterClickListener implements OnClickListener{
	
	final WelcomeActivity activity;
	
	WelcomeEnterClickListener(WelcomeActivity welcomeActivity){
		this.activity=welcomeActivity;
	}
	
	@Override
	public  void onClick(View v) {
		SharedPreferences preferences = activity.getSharedPreferences("log_state", Activity.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putBoolean("first_"+activity.getIntent().getStringExtra("version"), false);
		// commit writes synchronously, so the flag is stored before the next screen opens.
		edit.commit();
		activity.finish();
		Intent intent = new Intent(activity, MainActivity.class);
		intent.putExtra("NOTIFICATION_MESSAGE",activity.getIntent().getBooleanExtra("NOTIFICATION_MESSAGE", false));
		activity.startActivity(intent);
	}
}
