/*
 * Animation update callback that sets the button menu's layout height to the animator's current
 * value on every frame, so the menu grows or shrinks along the animator's range.
 */
package com.rennevel.smarkparking.activities;

import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ValueAnimator;

class MenuExpandAnimListener implements ValueAnimator.AnimatorUpdateListener{
    final TestMessageDetailActivity activity;

    MenuExpandAnimListener(TestMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.llBtnMenu.getLayoutParams();
        // The animated value is cast to Integer, so the animator must be built with int values.
        layoutParams.height = (Integer) animation.getAnimatedValue();
        activity.llBtnMenu.setLayoutParams(layoutParams);
    }
}
