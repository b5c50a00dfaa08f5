/*
 * Callback that VerifyCodeResultListener hands to the step animator after a successful code check;
 * refreshData sets regstIdex to 2 and loadMore sets it to 1.
 */
package com.rennevel.smarkparking.activities;

class StepCallback implements LoadCallback {
	final VerifyCodeResultListener listener;
	StepCallback(VerifyCodeResultListener listener) {
		this.listener = listener;
	}
	@Override
	public void refreshData() {
		listener.clickListener.activity.regstIdex = 2;
	}
	@Override
	public void loadMore() {
		listener.clickListener.activity.regstIdex = 1;
	}
}
