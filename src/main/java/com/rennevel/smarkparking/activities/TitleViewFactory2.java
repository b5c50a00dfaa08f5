/*
 * Supplies the title TextViews for mSwitcher: the ViewSwitcher calls makeView for each child it
 * needs, and each one is inflated from textview_title_switcher, fills its parent, is centred, and
 * uses 16sp white text.
 */
package com.rennevel.smarkparking.activities;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout.LayoutParams;
import android.widget.TextView;
import android.widget.ViewSwitcher.ViewFactory;

import com.ruilang.smarkparking.R;

class TitleViewFactory2 implements ViewFactory {

	final RegisterActivity activity;

	TitleViewFactory2(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public View makeView() {
		TextView tv_Title = (TextView) LayoutInflater.from(
				activity.getApplicationContext()).inflate(
						R.layout.textview_title_switcher, null);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		tv_Title.setLayoutParams(lp);
		// setTextSize with a float alone uses scaled pixels, so the title follows the user's font
		// size setting.
		tv_Title.setTextSize(16f);
		tv_Title.setTextColor(activity.getResources().getColor(R.color.white));
		return tv_Title;
	}

}
