/*
 * Feedback form with a content field and a QQ field. The title's right text sends the form through
 * FeedbackSubmitClickListener, and the back button goes to FeedbackBackClickListener. An uploading
 * dialog is created in onCreate so those listeners can reach it through this activity.
 */
package com.rennevel.smarkparking.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;

import com.analytics.agent.AnalyticsHelper;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.ruilang.smarkparking.R;

/**
 * Description:  提交反馈界面
 */
public class FeedbackActivity extends BaseActivity {
	private final static String TAG = "FeedbackActivity";
	EditText mEditContent, mEditQQ;
	LEBOTittleBar mBar;
	Dialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		mEditContent = (EditText) findViewById(R.id.et1);
		mEditQQ = (EditText) findViewById(R.id.et2);
		mBar = (LEBOTittleBar) findViewById(R.id.LEBOTitleFeedback);
		mBar.setTittle(R.string.feed_back);
		mBar.setRightText(R.string.present);
		mBar.setLeftBtnImgResource(R.mipmap.back);
		// Created once when the screen is built, not on each submit.
		mDialog=ProgressDialogs.showProgress(this, getString(R.string.uploading));
		initListener();
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public EditText[] getHideInputEditTexts() {
		// Both input fields are returned, so each one is included in keyboard hiding.
		return new EditText[]{mEditContent,mEditQQ};
	}

	public void initListener() {
		mBar.setLeftBtnListener(new FeedbackBackClickListener(
				FeedbackActivity.this));
		mBar.setRightTextListener(new FeedbackSubmitClickListener(
				FeedbackActivity.this));
	}

	@Override
	public void handleMessege(Message msg) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page tracking is paired: start on resume and end on pause.
		AnalyticsHelper
				.onPageStart(TAG);

	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsHelper
				.onPageEnd(TAG);
	}

}
