/*
 * Callback that FindPassWordStepClickListener hands to the step animator; refreshData sets
 * regstIdex to 2 and loadMore sets it to 1.
 */
package com.rennevel.smarkparking.activities;

class SwitchStepCallback implements LoadCallback {
	final FindPassWordStepClickListener listener;
	SwitchStepCallback(FindPassWordStepClickListener listener) {
		this.listener = listener;
	}
	@Override
	public void refreshData() {
		listener.activity.regstIdex = 2;
	}
	@Override
	public void loadMore() {
		listener.activity.regstIdex = 1;
	}
}
