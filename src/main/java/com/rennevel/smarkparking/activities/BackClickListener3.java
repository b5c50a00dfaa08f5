/*
 * Back button on the register screen, choosing its action by the step stored in regstIdex: step 1
 * closes the activity, step 2 rebuilds the two pages and animates back to the first, step 3 only
 * animates back, and any other value does nothing.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.Logger;
import com.ruilang.smarkparking.R;

class BackClickListener3 implements View.OnClickListener {

	final RegisterActivity activity;

	BackClickListener3(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Logger.debug("devuser", "regstIdex = " + activity.regstIdex);
		switch (activity.regstIdex) {
			case 1:
				activity.finish();
				break;
			case 2:
				// Both containers are emptied first because a View can have only one parent, and
				// adding registerView1 or registerView2 while it is still attached elsewhere would
				// throw.
				activity.frontView.removeAllViews();
				activity.backView.removeAllViews();
				activity.frontView.addView(activity.registerView1);
				activity.backView.addView(activity.registerView2);
				activity.mSwitcher.setInAnimation(activity.anim3);
				activity.mSwitcher.setOutAnimation(activity.anim4);
				activity.mSwitcher.setText(activity.getString(R.string.register));
				activity.mbtn_tittle_Right.setText("");
				activity.controller.setViews(activity.frontView,
						activity.backView, new FirstStepCallback(this));
				activity.controller.playForward();

				break;
			case 3:
				activity.mSwitcher.setInAnimation(activity.anim3);
				activity.mSwitcher.setOutAnimation(activity.anim4);
				activity.mSwitcher.setText(activity.getString(R.string.register));
				activity.mbtn_tittle_Right.setText("");
				activity.controller.playForward();

				break;

			default:
				break;
		}
	}

	
}
