package com.rennevel.smarkparking.activities;

import android.view.View;

public class StepSwitchAnimator {
	final FindPassWordActivity activity;

	public StepSwitchAnimator(FindPassWordActivity activity) {
		this.activity = activity;
	}

	View frontView, backView;
	com.b.a.a_2 frontSlideIn, frontSlideOut, backSlideIn, backSlideOut;// 滑动
	com.b.a.a_2 frontFadeIn, frontFadeOut, backFadeIn, backFadeOut;// 渐变
	com.b.a.d forwardSet, reverseSet;
	LoadCallback listener;

	public void showNext() {
		if (frontSlideIn == null) {
			frontSlideIn = com.b.a.s.a(frontView, "translationX",
					new float[] { -frontView.getWidth(), 0 });
		}
		if (frontFadeIn == null) {
			frontFadeIn = com.b.a.s.a(frontView, "alpha",
					new float[] { 0, 1 });
		}
		// 当前面板滑出并渐隐
		if (backSlideOut == null) {
			backSlideOut = com.b.a.s.a(backView, "translationX",
					new float[] { 0, backView.getWidth() });
		}

		if (backFadeOut == null) {
			backFadeOut = com.b.a.s.a(backView, "alpha", new float[] {
					1, 0 });
		}
		if (forwardSet == null) {
			forwardSet = new com.b.a.d();
			forwardSet.b(800);
			forwardSet.a(frontSlideIn, backSlideOut, frontFadeIn, backFadeOut);
			forwardSet.a(new MenuCloseAnimListener(this));
		}
		forwardSet.a();
	}

	public void setViews(View front, View back, LoadCallback callback) {
		this.frontView = front;
		this.backView = back;
		this.listener = callback;
	}

	public void showPrevious() {
		if (frontSlideOut == null) {
			frontSlideOut = com.b.a.s.a(frontView, "translationX",
					new float[] { 0, -frontView.getWidth() });
		}
		if (frontFadeOut == null) {
			frontFadeOut = com.b.a.s.a(frontView, "alpha",
					new float[] { 1, 0 });
		}
		if (backSlideIn == null) {
			backSlideIn = com.b.a.s.a(backView, "translationX",
					new float[] { backView.getWidth(), 0 });
		}

		if (backFadeIn == null) {
			backFadeIn = com.b.a.s.a(backView, "alpha", new float[] {
					0, 1 });
		}
		if (reverseSet == null) {
			reverseSet = new com.b.a.d();
			reverseSet.b(800);
			reverseSet.a(frontSlideOut, backSlideIn, frontFadeOut, backFadeIn);
			reverseSet.a(new MenuOpenAnimListener(this));
		}
		reverseSet.a();
	}
}
