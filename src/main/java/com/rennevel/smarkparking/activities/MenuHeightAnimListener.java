/*
 * Applies each animated value as llBtnMenu's height on the messages screen. The Integer cast needs
 * an int-valued ValueAnimator, and setLayoutParams is called again so each frame's height gets
 * laid out.
 */
package com.rennevel.smarkparking.activities;

import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ValueAnimator;

class MenuHeightAnimListener implements ValueAnimator.AnimatorUpdateListener {
	final MessagesActivity activity;
		
	MenuHeightAnimListener(MessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.llBtnMenu.getLayoutParams();
		params.height = (Integer) animation.getAnimatedValue();
		activity.llBtnMenu.setLayoutParams(params);
	}

}
