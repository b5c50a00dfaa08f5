/*
 * Listens to a StepSwitchAnimator's animation and calls the owner's callback refreshData as the
 * animation starts, not when it ends. End, cancel and repeat do nothing.
 */
package com.rennevel.smarkparking.activities;

import com.nineoldandroids.animation.Animator;

class StepBackwardListener implements Animator.AnimatorListener {
	final StepSwitchAnimator owner;
	
	StepBackwardListener(StepSwitchAnimator owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animator _animator) {
		owner.callback.refreshData();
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
