package com.rennevel.smarkparking.activities.fragments;

import android.view.View;

import com.animation.core.AnimListener;
import com.animation.core.Animator2;
import com.ruilang.smarkparking.R;

/**
 * Hides the center point view when an animation starts. Nothing here shows it again on end or
 * cancel.
 */
class HideCenterPointOnAnimListener implements AnimListener {
	final FragmentMap fragmentMap;

	HideCenterPointOnAnimListener(final FragmentMap fragmentMap) {
		this.fragmentMap = fragmentMap;
	}

	@Override
	public void onAnimationStart(Animator2 animation) {
		// The view is looked up on every start, so the fragment's view must already exist.
		View centerPoint = fragmentMap.getView().findViewById(
				R.id.center_point);
		centerPoint.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationEnd(Animator2 animation) {

	}

	@Override
	public void onAnimationCancel(Animator2 animation) {

	}

	@Override
	public void onAnimationRepeat(Animator2 animation) {

	}
}
