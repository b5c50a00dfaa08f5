package com.rennevel.smarkparking.activities.fragments;

import android.view.View;

import com.animation.core.AnimListener;
import com.animation.core.Animator2;

/**
 * Hides the map's floating view when an animation starts. The other callbacks do nothing, so this
 * listener never shows it again.
 */
class HideViewOnAnimListener implements AnimListener {
	final FragmentMap fragmentMap;

	HideViewOnAnimListener(final FragmentMap fragmentMap) {
		this.fragmentMap = fragmentMap;
	}

	@Override
	public void onAnimationStart(Animator2 animation) {
		fragmentMap.floatingView.setVisibility(View.INVISIBLE);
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
