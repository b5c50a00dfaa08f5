/*
 * Animation update callback that drives the height of the detail screen's button menu. Each frame
 * it reads the animator's value and writes it as the menu's layout height, so the menu follows
 * whatever range the animator runs over.
 */
package com.rennevel.smarkparking.activities;

import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ValueAnimator;

class MenuCollapseAnimListener implements ValueAnimator.AnimatorUpdateListener{
    final TestMessageDetailActivity activity;

    MenuCollapseAnimListener(TestMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.llBtnMenu.getLayoutParams();
        // The animator must produce Integer values, or this cast throws.
        layoutParams.height = (Integer) animation.getAnimatedValue();
        activity.llBtnMenu.setLayoutParams(layoutParams);
    }
}
