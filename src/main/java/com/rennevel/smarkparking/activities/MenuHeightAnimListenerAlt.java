/*
 * Does the same per-frame height update for llBtnMenu as MenuHeightAnimListener. The animated
 * value must be an Integer, and the params are set back on the view so each new height is laid
 * out.
 */
package com.rennevel.smarkparking.activities;

import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ValueAnimator;

class MenuHeightAnimListenerAlt implements ValueAnimator.AnimatorUpdateListener {
	final MessagesActivity activity;
		
	MenuHeightAnimListenerAlt(MessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.llBtnMenu.getLayoutParams();
		params.height = (Integer) animation.getAnimatedValue();
		activity.llBtnMenu.setLayoutParams(params);
	}

}
