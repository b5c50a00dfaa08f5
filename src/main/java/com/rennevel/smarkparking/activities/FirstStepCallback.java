/*
 * Step callback used by BackClickListener3's step-2 path; onRefresh sets regstIdex to 2 and
 * onLoadMore sets it to 1.
 */
package com.rennevel.smarkparking.activities;

class FirstStepCallback implements PullRefreshListener2 {

	final BackClickListener3 owner;

	FirstStepCallback(BackClickListener3 owner) {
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
