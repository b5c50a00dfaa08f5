/*
 * Done button: only when regstIdex is 2 does it return the phone number and password with result
 * code 1 and finish; otherwise the click is ignored.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

class RegisterDoneClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterDoneClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (activity.regstIdex == 2) {

			Intent intent = new Intent();

			intent.putExtra("user_name", activity.phoneNumber);
			intent.putExtra("password", activity.pwd);
			activity.setResult(1, intent);
			activity.finish();
		}
	}
	
	
}
