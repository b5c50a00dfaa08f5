/*
 * Hides the map's center_point view as soon as the attached animation starts. The other callbacks
 * do nothing, so the point stays hidden after the animation ends or is cancelled.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.ruilang.smarkparking.R;

class HideCenterPointOnAnimListener implements Animator.AnimatorListener {
	final FragmentMap fragmentMap;

	HideCenterPointOnAnimListener(final FragmentMap fragmentMap) {
		this.fragmentMap = fragmentMap;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		// Looked up through getView() on each start, so the fragment's view must exist when the
		// animation begins.
		View centerPoint = fragmentMap.getView().findViewById(
				R.id.center_point);
		centerPoint.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationEnd(Animator animation) {

	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}
}
