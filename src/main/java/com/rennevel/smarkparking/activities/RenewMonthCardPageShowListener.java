package com.rennevel.smarkparking.activities;

import com.nineoldandroids.animation.Animator;

/**
 * Same shape as the hide listener, but a calls the owner's onLoadMore instead of onRefresh.
 */
class RenewMonthCardPageShowListener implements Animator.AnimatorListener {
    final SwitchAnimator owner;

    RenewMonthCardPageShowListener(SwitchAnimator paramSwitchAnimator) {
        this.owner = paramSwitchAnimator;

    }

    @Override
    public void onAnimationStart(Animator arg0) {
        owner.callback.onLoadMore();

    }

    @Override
    public void onAnimationEnd(Animator arg0) {

    }

    @Override
    public void onAnimationCancel(Animator arg0) {
    }

    @Override
    public void onAnimationRepeat(Animator arg0) {
    }
}
