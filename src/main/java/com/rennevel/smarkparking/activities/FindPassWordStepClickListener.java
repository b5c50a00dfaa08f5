/*
 * Handles the back step on the password-recovery screen, choosing what to do from the activity's
 * regstIdex.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.ruilang.smarkparking.R;

class FindPassWordStepClickListener implements View.OnClickListener {
	final FindPassWordActivity activity;
	FindPassWordStepClickListener(FindPassWordActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// regstIdex 1 closes the screen. 2 puts registerView1 in front and registerView2 behind,
		// sets the title to forget_password and animates forward with a SwitchStepCallback. 3 only
		// sets the title to set_password and replays the forward animation with the views already
		// set. Any other value does nothing.
		switch (activity.regstIdex) {
			case 1:
				activity.finish();
				break;
			case 2:
				activity.frontView.removeAllViews();
				activity.backView.removeAllViews();
				activity.frontView.addView(activity.registerView1);
				activity.backView.addView(activity.registerView2);
				activity.mSwitcher.setInAnimation(activity.anim3);  
				activity.mSwitcher.setOutAnimation(activity.anim4);   
				activity.mSwitcher.setText(activity.getString(R.string.forget_password));  
				activity.controller.setViews(activity.frontView, activity.backView, new SwitchStepCallback(this));
				activity.controller.showNext();
				break;
			case 3:
				activity.mSwitcher.setInAnimation(activity.anim3);  
				activity.mSwitcher.setOutAnimation(activity.anim4);   
				activity.mSwitcher.setText(activity.getString(R.string.set_password));   
				activity.controller.showNext();
				break;
			default: break;
		}
	}
}
