/*
 * Slides and fades two step panels of the password-recovery screen with nineoldandroids animators.
 * setViews must come first so that the front and back views are known. showNext slides the front
 * view in from the left while the back view slides out to the right, showPrevious plays the
 * opposite pair, and each set lasts 800 ms.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

public class StepSwitchAnimator {
	final FindPassWordActivity activity;

	public StepSwitchAnimator(FindPassWordActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only setViews assigns these; replacing them does not rebuild animators that already exist.
	 */
	View frontView, backView;
	com.nineoldandroids.animation.Animator frontSlideIn, frontSlideOut, backSlideIn, backSlideOut;// 滑动
	com.nineoldandroids.animation.Animator frontFadeIn, frontFadeOut, backFadeIn, backFadeOut;// 渐变
	com.nineoldandroids.animation.AnimatorSet forwardSet, reverseSet;
	LoadCallback callback;

	public void showNext() {
		// Each animator is built on first use and then reused, so it keeps the view and width it
		// saw at that moment. With a width of 720 the front view moves from -720 to 0.
		if (frontSlideIn == null) {
			frontSlideIn = com.nineoldandroids.animation.ObjectAnimator.ofFloat(frontView, "translationX",
					new float[] { -frontView.getWidth(), 0 });
		}
		if (frontFadeIn == null) {
			frontFadeIn = com.nineoldandroids.animation.ObjectAnimator.ofFloat(frontView, "alpha",
					new float[] { 0, 1 });
		}
		// 当前面板滑出并渐隐
		if (backSlideOut == null) {
			backSlideOut = com.nineoldandroids.animation.ObjectAnimator.ofFloat(backView, "translationX",
					new float[] { 0, backView.getWidth() });
		}

		if (backFadeOut == null) {
			backFadeOut = com.nineoldandroids.animation.ObjectAnimator.ofFloat(backView, "alpha", new float[] {
					1, 0 });
		}
		if (forwardSet == null) {
			forwardSet = new com.nineoldandroids.animation.AnimatorSet();
			forwardSet.setDuration(800);
			// All four animators run together, so both views slide and fade at the same time.
			forwardSet.playTogether(frontSlideIn, backSlideOut, frontFadeIn, backFadeOut);
			forwardSet.addListener(new StepForwardListener(this));
		}
		forwardSet.start();
	}

	public void setViews(View front, View back, LoadCallback callback) {
		this.frontView = front;
		this.backView = back;
		this.callback = callback;
	}

	/**
	 * The mirror of showNext: the front view slides out to the left and fades, while the back view
	 * slides in from the right and appears.
	 */
	public void showPrevious() {
		if (frontSlideOut == null) {
			frontSlideOut = com.nineoldandroids.animation.ObjectAnimator.ofFloat(frontView, "translationX",
					new float[] { 0, -frontView.getWidth() });
		}
		if (frontFadeOut == null) {
			frontFadeOut = com.nineoldandroids.animation.ObjectAnimator.ofFloat(frontView, "alpha",
					new float[] { 1, 0 });
		}
		if (backSlideIn == null) {
			backSlideIn = com.nineoldandroids.animation.ObjectAnimator.ofFloat(backView, "translationX",
					new float[] { backView.getWidth(), 0 });
		}

		if (backFadeIn == null) {
			backFadeIn = com.nineoldandroids.animation.ObjectAnimator.ofFloat(backView, "alpha", new float[] {
					0, 1 });
		}
		if (reverseSet == null) {
			reverseSet = new com.nineoldandroids.animation.AnimatorSet();
			reverseSet.setDuration(800);
			reverseSet.playTogether(frontSlideOut, backSlideIn, frontFadeOut, backFadeIn);
			reverseSet.addListener(new StepBackwardListener(this));
		}
		reverseSet.start();
	}
}
