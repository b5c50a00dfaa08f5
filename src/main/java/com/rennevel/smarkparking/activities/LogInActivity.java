/*
 * Login screen that checks the user name and password fields and, when a started activity returns
 * RESULT_CODE_LOG_IN_AFTER_REGISTER with credentials, signs in straight away with them. Clicks on
 * the login button, the title bar's register and back controls and the forgotten-password text go
 * to listener objects built with this activity, while handleMessege turns the codes below into
 * toasts or shows and hides a progress dialog. When launched with NOTIFICATION_RELOG set, it first
 * shows a warning that cannot be dismissed by touching outside or pressing back.
 */
package com.rennevel.smarkparking.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsHelper;
import com.rennevel.sdk.managers.LogInManager;
import com.rennevel.smarkparking.components.ButtonRetangle2;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.rennevel.smarkparking.util.DeviceUtils;
import com.ruilang.smarkparking.R;

import java.util.Timer;

public class LogInActivity extends BaseActivity {
	private static final String TAG ="LogInActivity";

	LEBOTittleBar mBar; //标题栏
	EditText mEditUser,mEditPwd; //输入用户名和密码
	TextView mTvFindPassword;  //忘记密码
	ButtonRetangle2 mBtn; //登录按钮
	/**
	 * Boolean intent extra; when true, onCreate shows the forced warning dialog and then clears
	 * the flag.
	 */
	public static final String NOTIFICATION_RELOG="NOTIFICATION_RELOG";  //再次登录通知
	
	public static final int MESSAGE_EMPTY_USERNAME = 1;
	public static final int MESSAGE_EMPTY_PASSWORK = 2;
	public static final int MESSAGE_SHOW_PROGRESS_DIALOG = 3;
	public static final int MESSAGE_HIDE_PROGRESS_DIALOG = 4;
	/**
	 * Compared against resultCode, not requestCode; the value 1 equals Activity.RESULT_FIRST_USER.
	 */
	public static final int RESULT_CODE_LOG_IN_AFTER_REGISTER = 1;
	Dialog mDialog;
	Timer mTimer;

	@Override
	public EditText[] getHideInputEditTexts() {
		return new EditText[] { mEditPwd, mEditUser };
	}

	@Override
	public void handleMessege(Message msg) {
		switch (msg.what) {
		case MESSAGE_EMPTY_USERNAME:// 请输入手机号码
			Toast.makeText(getApplicationContext(),
					R.string.input_right_number, Toast.LENGTH_SHORT).show();
			break;
		case MESSAGE_EMPTY_PASSWORK:// 密码为空
			Toast.makeText(getApplicationContext(), R.string.password_not,
					Toast.LENGTH_SHORT).show();
			break;
		case MESSAGE_SHOW_PROGRESS_DIALOG:
			// Created on first use with the logining text, then reused for later shows.
			if (mDialog == null) {
				mDialog = ProgressDialogs
						.showProgress(this, getString(R.string.logining));
			}
			mDialog.show();
			break;
		case MESSAGE_HIDE_PROGRESS_DIALOG:
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.dismiss();
			}
			break;
		}
	}
	
	public void initListener(){
		mBtn.setOnClickListener(new LoginClickListener(this));
		mBar.setRightTextListener(new RegisterClickListener(this));
		mBar.setLeftBtnListener(new BackClickListener(this));
		mTvFindPassword.setOnClickListener(new ForgotPasswordClickListener(this));
	}
	
	/**
	 * Result callback used for the direct login in onActivityResult.
	 */
	LogInManager.OnLogInResultListener<LogInManager.ResultVUser> mListener=new LogInResultListener(this);
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code, including RESULT_OK and RESULT_CANCELED, is ignored.
		switch (resultCode) {
		case RESULT_CODE_LOG_IN_AFTER_REGISTER:// 注册成功通知并直接登录
			// A missing extra gives null, which the field shows as empty text, so the emptiness
			// checks below catch it and post a toast code instead of logging in.
			mEditUser.setText(data.getStringExtra("user_name"));
			mEditPwd.setText(data.getStringExtra("password"));
			if (TextUtils.isEmpty(mEditUser.getText().toString())) {
				getHandler().sendEmptyMessage(MESSAGE_EMPTY_USERNAME);
				return;
			}
			// 密码为空
			if (TextUtils.isEmpty(mEditPwd.getText().toString())) {
				getHandler().sendEmptyMessage(MESSAGE_EMPTY_PASSWORK);
				return;
			}
			// Login sends the typed name and password plus the value of
			// DeviceUtils.getMacAddress2; the outcome is delivered to mListener.
			LogInManager manager = new LogInManager(getApplicationContext());
			manager.logIn(
					mEditUser.getText().toString(),
					mEditPwd.getText().toString(),
					DeviceUtils.getMacAddress2(getApplicationContext()),
					mListener);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_log_in);
		
		mEditUser = (EditText) findViewById(R.id.editLoginUserName); // 停车人员名称
		mEditPwd = (EditText) findViewById(R.id.editLoginPassword); // 密码
		mTvFindPassword=(TextView)findViewById(R.id.tvForgetPassword); //忘记密码
		mBtn = (ButtonRetangle2) findViewById(R.id.btnLogIn); // 登录按钮
		mBar = (LEBOTittleBar) findViewById(R.id.LEBOTitleLogIn); // 标题栏
		mBar.setTittle(R.string.login); //登录
		mBar.setRightText(R.string.register); //注册
		mBar.setRightTextColor(R.color.white);
		mBar.setLeftBtnImgResource(R.mipmap.back);
		mBtn.setRippSpeed(mBtn.getRippSpeed() * 4);
		//被弹出的登录界面,需重新登录
		if(getIntent().getBooleanExtra(NOTIFICATION_RELOG, false)){
			AlertDialog mDialog=new AlertDialog.Builder(this).setTitle(getString(R.string.warning)) 
		              .setMessage(getString(R.string.prompt_message))
		              .setNegativeButton(getString(R.string.ok),null).create();
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.setCancelable(false);
			mDialog.show();
			
		}
		// Writes false back into the intent so later reads of getIntent() no longer trigger the
		// warning.
		getIntent().putExtra(NOTIFICATION_RELOG, false);
		initListener();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the analytics session and releases the helper when this screen is destroyed.
		AnalyticsHelper.endSession();

		AnalyticsHelper
				.release(getApplicationContext());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsHelper.pageEnd(TAG);
		// Cancelling drops a keyboard task still pending within 300 ms of resume and ends the
		// Timer's thread; nulling lets onResume start fresh.
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsHelper.pageStart(TAG);
		// A new Timer is needed on each resume because a cancelled Timer cannot schedule again.
		mTimer = new Timer();
		mTimer.schedule(new ShowKeyboardTask(this), 300);
	}
}
