/*
 * Click handler for the about-us screen that starts ClauseActivity with an explicit intent on any
 * tap, using the activity as the context.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

class AboutUsClauseClickListener implements View.OnClickListener {
	final AboutUsActivity activity;
		
	AboutUsClauseClickListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ClauseActivity.class));
	}

}
