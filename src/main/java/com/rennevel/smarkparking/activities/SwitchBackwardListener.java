package com.rennevel.smarkparking.activities;

import com.nineoldandroids.animation.Animator;

/**
 * Only the start of the animation is acted on, and it calls the owner's onRefresh; end, cancel and
 * repeat are empty.
 */
class SwitchBackwardListener implements Animator.AnimatorListener {
    final SwitchAnimator owner;

    SwitchBackwardListener(SwitchAnimator owner) {
        this.owner = owner;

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
