package com.rennevel.smarkparking.activities;

import com.nineoldandroids.animation.Animator;

/**
 * Only a is acted on, and it calls the owner's onRefresh; b, c and d are empty.
 */
class RenewMonthCardPageHideListener implements Animator.AnimatorListener {
    final SwitchAnimator owner;

    RenewMonthCardPageHideListener(SwitchAnimator paramSwitchAnimator) {
        this.owner = paramSwitchAnimator;

    }

    public void onAnimationStart(Animator animator) {
        this.owner.callback.onRefresh();
    }

    public void onAnimationEnd(Animator animator) {

    }

    public void onAnimationCancel(Animator animator) {

    }

    public void onAnimationRepeat(Animator animator) {

    }
}
