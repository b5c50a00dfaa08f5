/*
 * Applies each frame of the collapse animation started by hidePopup, fading the overlay and
 * shrinking the popup panel together.
 */
package com.rennevel.smarkparking.components.complexmenu;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class CollapseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SelectMenuView menuView;

    CollapseUpdateListener(SelectMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        menuView.contentContainer.setAlpha(value);
        ViewGroup.LayoutParams layoutParams = menuView.popupMain.getLayoutParams();
        // The value runs from 1 down to 0 here. For example, 0.25 of a popupHeight of 600 gives a
        // height of 150.
        layoutParams.height = (int) (value * menuView.popupHeight);
        menuView.popupMain.setLayoutParams(layoutParams);
    }
}
