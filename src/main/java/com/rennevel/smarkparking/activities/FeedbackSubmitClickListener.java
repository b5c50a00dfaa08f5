/*
 * Gathers the feedback form into an Opinion and posts it through OpinioManager, with
 * OpinionResultListener handling the reply. The checks run in order, content first and then the
 * mEditQQ field, and each empty field stops the submit with its own toast.
 */
package com.rennevel.smarkparking.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.rennevel.sdk.datas.OpinionUtil.Opinion;
import com.rennevel.sdk.managers.OpinioManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.util.DeviceUtils;
import com.ruilang.smarkparking.R;

class FeedbackSubmitClickListener implements View.OnClickListener {
	final FeedbackActivity activity;
	FeedbackSubmitClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(activity.mEditContent.getText().toString())) {
			Toast.makeText(activity.getApplicationContext(), R.string.input_opinion, Toast.LENGTH_SHORT).show();

		} else if (TextUtils.isEmpty(activity.mEditQQ.getText().toString())) {
			Toast.makeText(activity.getApplicationContext(), R.string.input_qq, Toast.LENGTH_SHORT).show();
		} else {
			Opinion opinion = new Opinion();
			opinion.qq = activity.mEditQQ.getText().toString();
			opinion.content = activity.mEditContent.getText().toString();
			// phoneno takes the logged-in user id, not a value the user typed.
			opinion.phoneno = AppApplication.getLoginUserId();
			// type is the localized owner string and version is the app's version name from
			// DeviceUtils, so neither needs user input.
			opinion.type = activity.getString(R.string.owner);
			opinion.version = DeviceUtils.getVersionName(activity.getApplicationContext());
			OpinioManager opinionManager = new OpinioManager(activity.getApplicationContext());
			opinionManager.postOpinio(opinion, new OpinionResultListener(this));
		}
	}
}
