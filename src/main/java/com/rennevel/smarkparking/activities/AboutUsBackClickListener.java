/*
 * Click listener that treats a tap as the system back key on the about-us activity.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class AboutUsBackClickListener implements View.OnClickListener {

	final AboutUsActivity activity;

	AboutUsBackClickListener(final AboutUsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		this.activity.onBackPressed();
	}

}
