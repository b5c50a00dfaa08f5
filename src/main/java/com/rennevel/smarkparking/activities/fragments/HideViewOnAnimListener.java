/*
 * Makes FragmentMap's bottomView invisible when the attached animation starts. End, cancel and
 * repeat are ignored, so nothing here brings the view back.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class HideViewOnAnimListener implements Animator.AnimatorListener {
	final FragmentMap fragmentMap;

	HideViewOnAnimListener(final FragmentMap fragmentMap) {
		this.fragmentMap = fragmentMap;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		// INVISIBLE keeps the view's space in the layout, unlike GONE.
		fragmentMap.bottomView.setVisibility(View.INVISIBLE);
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
