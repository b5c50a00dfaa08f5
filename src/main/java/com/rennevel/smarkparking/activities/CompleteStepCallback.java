/*
 * Step callback given to SwitchAnimator after login: onRefresh records step 2 in regstIdex, and
 * onLoadMore records step 1.
 */
package com.rennevel.smarkparking.activities;

class CompleteStepCallback implements PullRefreshListener2 {

	final LoginResultListener owner;

	CompleteStepCallback(LoginResultListener owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		owner.activity.regstIdex = 2;

	}

	@Override
	public void onLoadMore() {
		owner.activity.regstIdex = 1;
	}

}
