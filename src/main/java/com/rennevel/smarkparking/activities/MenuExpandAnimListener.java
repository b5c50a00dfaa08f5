package com.rennevel.smarkparking.activities;

import android.widget.RelativeLayout;

import com.animation.core.AnimatorUpdateListener;
import com.animation.core.ValueAnimator2;

/**
 * Sets the menu height to each animated value. The animator must supply Integer values or the cast
 * fails.
 */
class MenuExpandAnimListener implements AnimatorUpdateListener{
    final TestMessageDetailActivity activity;

    MenuExpandAnimListener(TestMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator2 animation) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.llBtnMenu.getLayoutParams();
        layoutParams.height = (Integer) animation.getAnimatedValue();
        activity.llBtnMenu.setLayoutParams(layoutParams);
    }
}
