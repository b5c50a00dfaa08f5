/*
 * Password change screen with three fields: the old password, the new one and a repeat of the new
 * one. The title bar's right-hand save text runs PasswordChangeClickListener, and the back button
 * runs PasswordBackClickListener. The page start and end are reported to AnalyticsHelper.
 */
package com.rennevel.smarkparking.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;

import com.analytics.agent.AnalyticsHelper;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.ruilang.smarkparking.R;

public class PersonalPasswordActivity extends BaseActivity {

	private final String TAG = "PersonalPasswordActivity";
	
	EditText personalOldPwdEt,personalOnePwdEt,personalTwoPwdEt;
	private LEBOTittleBar mTitle;
	ProgressDialog dlg;

	/**
	 * Gives the base activity all three password fields.
	 */
	@Override
	public EditText[] getHideInputEditTexts() {
		return new EditText[] { personalOldPwdEt, personalOnePwdEt,
				personalTwoPwdEt };
	}

	@Override
	public void handleMessege(Message msg) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_pwd);

		// Created before the views so that it exists before either title-bar listener can run.
		dlg = new ProgressDialog(this);
		
		personalOldPwdEt = (EditText) findViewById(R.id.personalOldPwdEt);
		personalOnePwdEt = (EditText) findViewById(R.id.personalOnePwdEt);
		personalTwoPwdEt = (EditText) findViewById(R.id.personalTwoPwdEt);
		mTitle = (LEBOTittleBar) findViewById(R.id.LEBOTitlePwd);
		mTitle.setTittle(R.string.alter_password);
		mTitle.setRightText(R.string.app_save);
		mTitle.setRightTextColor(R.color.white);
		mTitle.setLeftBtnImgResource(R.mipmap.back);
		mTitle.setLeftBtnListener(new PasswordBackClickListener(this));
		// The save action is wired only after all three fields are found, so they are in place
		// when it runs.
		mTitle.setRightTextListener(new PasswordChangeClickListener(this));

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsHelper.onPageEnd("PersonalPasswordActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsHelper.onPageStart("PersonalPasswordActivity");
	}
	
}
