/*
 * Handles the reply to a feedback post: the activity's dialog shows on start and hides on the
 * reply. retCode 0 toasts uploading_succeed and closes the screen. Every other code gets the same
 * uploading_fail toast, and the server's message is not shown.
 */
package com.rennevel.smarkparking.activities;

import android.widget.Toast;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.OpinioManager;
import com.ruilang.smarkparking.R;

class OpinionResultListener extends OpinioManager.OnOpinioResultListener<Result> {
	final FeedbackSubmitClickListener submitListener;
	OpinionResultListener(FeedbackSubmitClickListener submitListener) {
		this.submitListener = submitListener;
	}
	@Override
	public void onOpinioResult(Result result) {
		submitListener.activity.mDialog.hide();
		if (result.retCode == 0) {
			Toast.makeText(submitListener.activity.getApplicationContext(), R.string.uploading_succeed, Toast.LENGTH_SHORT).show();
			submitListener.activity.finish();
		} else {
			Toast.makeText(submitListener.activity.getApplicationContext(), R.string.uploading_fail, Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onOpinioStart() {
		submitListener.activity.mDialog.show();
	}
}
