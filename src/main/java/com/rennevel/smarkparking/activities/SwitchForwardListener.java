package com.rennevel.smarkparking.activities;

import com.nineoldandroids.animation.Animator;

/**
 * Same shape as the backward listener, but the start of the animation calls the owner's onLoadMore
 * instead of onRefresh.
 */
class SwitchForwardListener implements Animator.AnimatorListener {
    final SwitchAnimator owner;

    SwitchForwardListener(SwitchAnimator owner) {
        this.owner = owner;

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
