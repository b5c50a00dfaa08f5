/*
 * Builds each title TextView that the activity's ViewSwitcher cycles through, inflated from
 * textview_title_switcher.
 */
package com.rennevel.smarkparking.activities;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ruilang.smarkparking.R;

class TitleViewFactory implements ViewSwitcher.ViewFactory {
	final FindPassWordActivity activity;
	TitleViewFactory(FindPassWordActivity activity) {
		this.activity = activity;
	}
	@Override
	public View makeView() {
		TextView t = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.textview_title_switcher, null);  
		// Inflating with a null parent drops the layout's own layout parameters, so full-size
		// centred parameters are set here by hand.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(  
		FrameLayout.LayoutParams.MATCH_PARENT,  
		FrameLayout.LayoutParams.MATCH_PARENT);  
		params.gravity = Gravity.CENTER;
		t.setLayoutParams(params);  
		// setTextSize with one argument takes scaled pixels, so 16 follows the user's font-size
		// setting.
		t.setTextSize(16);  
		t.setTextColor(activity.getResources().getColor(R.color.white));  
		return t;
	}
}
