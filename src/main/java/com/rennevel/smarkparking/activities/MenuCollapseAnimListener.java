package com.rennevel.smarkparking.activities;

import android.widget.RelativeLayout;

import com.animation.core.AnimatorUpdateListener;
import com.animation.core.ValueAnimator2;

/**
 * Same update as MenuExpandAnimListener. Direction comes only from the animator's values.
 */
class MenuCollapseAnimListener implements AnimatorUpdateListener{
    final TestMessageDetailActivity activity;

    MenuCollapseAnimListener(TestMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator2 animation) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.llBtnMenu.getLayoutParams();
        layoutParams.height = (Integer) animation.getAnimatedValue();
        activity.llBtnMenu.setLayoutParams(layoutParams);
    }
}
