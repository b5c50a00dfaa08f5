/*
 * Opens UserDealActivity from the register screen; the register activity is not finished, so Back
 * returns to it.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

class UserDealClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	UserDealClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.startActivity(new Intent(activity,
				UserDealActivity.class));
	}

	
}
