/*
 * Calls the owner StepSwitchAnimator's callback loadMore when the animation starts, so loading
 * begins while the animation plays. End, cancel and repeat are left empty.
 */
package com.rennevel.smarkparking.activities;

import com.nineoldandroids.animation.Animator;

class StepForwardListener implements Animator.AnimatorListener {
	final StepSwitchAnimator owner;
	
	StepForwardListener(StepSwitchAnimator owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animator _animator) {
		owner.callback.loadMore();
	}

	@Override
	public void onAnimationEnd(Animator _animator) {
	}

	@Override
	public void onAnimationCancel(Animator _animator) {
	}

	@Override
	public void onAnimationRepeat(Animator _animator) {
	}

}
