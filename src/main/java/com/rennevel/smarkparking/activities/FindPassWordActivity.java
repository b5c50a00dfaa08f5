/*
 * Runs a two-page password-recovery screen: the first page takes a phone number and verification
 * code, the second a new password and its confirmation, and each page sits in its own frame
 * container under a switchable title. Button clicks are handed to listener objects built with this
 * activity, while handleMessege turns the numeric codes declared below into toasts, a progress
 * dialog or the one-second countdown after a code request. onCreate must bind the containers and
 * title widgets before initView runs, because initView adds the inflated pages to frontView and
 * backView and then looks up their inner views.
 */
package com.rennevel.smarkparking.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.analytics.agent.AnalyticsHelper;
import com.gc.materialdesign.views.ButtonIconSquare;
import com.rennevel.smarkparking.components.ButtonRetangle2;
import com.ruilang.smarkparking.R;

import java.util.Timer;

public class FindPassWordActivity extends BaseActivity {

    private static final String TAG = "FindPassWordActivity";
    
	/**
	 * Message codes handled by handleMessege; they are public so other classes can post them
	 * through the activity's handler.
	 */
	public static final int MESSAGE_REQUEST_CERT_CODE_SUCCESS = 2;
	public static final int MESSAGE_INPUT_OVER_TIME = 3;
	public static final int MESSAGE_EMPTY_PHONE_NUMBER = 4;
	public static final int MESSAGE_EMPTY_CERTCODE = 5;
	public static final int MESSAGE_EMPTY_PASSWORD = 6;
	public static final int MESSAGE_EMPTY_ENSURE_PASSWORD = 7;
	public static final int MESSAGE_DISMATCH_PASSWORD = 8;
	public static final int MESSAGE_DISMATCH_CERTCODE = 9;
	public static final int MESSAGE_EMPTY_CAR_VNO = 10;
	public static final int MESSAGE_REGISTER_FAIL = 11;
	public static final int MESSAGE_DUNPLICATE_PHONENUM = 12;
	public static final int MESSAGE_SHOW_PROGRESS_DIALOG = 13;
	public static final int MESSAGE_HIDE_PROGRESS_DIALOG = 15;

	RelativeLayout registerView1, registerView2, registerView3;// 内容布局
	FrameLayout frontView, backView;// 存放内容布局的容器
	ButtonIconSquare mBtnBack;
	TextSwitcher mSwitcher;
	ButtonIconSquare mbtn_tittle_Right;
	EditText editPhoneNum,// 手机号码
			editCertcode,// 验证码
			editPassword,// 密码
			editAssurePwd,// 确认密码
			editVno;// 车牌号码
	StepSwitchAnimator controller;
	ViewSwitcher.ViewFactory switcherFactory;
	ProgressDialog mProgressDialog;
	String certCode = "";
	/**
	 * Milliseconds left before a new code may be requested; the countdown lowers it by 1000 per
	 * tick and resets it to 120000 once it reaches zero.
	 */
	long timeOut = 120000;// 120秒
	TextView tvCertCode;
	ProgressBar certCodeProgress;
	// 停车人员信息
	String phoneNumber, vno, pwd;
	//停车人员ID
	String id;

	Animation anim1, anim2, anim3, anim4;

	int regstIdex;

	/**
	 * 返回按钮功能实现
	 */
	private void initBackButton() {
		// 返回按钮
		mBtnBack.setOnClickListener(new FindPassWordStepClickListener(this));
	}

	private void initView() {

		// Both pages are inflated without a parent and only join the view hierarchy once added to
		// frontView and backView below.
		LayoutInflater f = LayoutInflater.from(getApplicationContext());
		registerView1 = (RelativeLayout) f.inflate(
				R.layout.layout_register3, null);
		registerView2 = (RelativeLayout) f.inflate(
				R.layout.layout_register4, null);

		frontView.addView(registerView1);
		backView.addView(registerView2);

		// Must follow the inflation, since both init methods look up widgets inside registerView1
		// and registerView2.
		initView1();
		initView2();

		anim1 = AnimationUtils.loadAnimation(this, R.anim.anim_show_text1);
		anim2 = AnimationUtils.loadAnimation(this, R.anim.anim_show_text2);
		anim3 = AnimationUtils.loadAnimation(this, R.anim.anim_hide_text1);
		anim4 = AnimationUtils.loadAnimation(this, R.anim.anim_hide_text2);
		
		// Focus goes to the phone field first, and the keyboard task runs 300 ms later on a Timer
		// thread rather than immediately.
		editPhoneNum.requestFocus();
        new Timer().schedule(new ShowPhoneKeyboardTask(this), 300);
        
	}
	
	/**
	 * 找回密码界面
	 */
	private void initView1() {
		ButtonRetangle2 btnNext1 = (ButtonRetangle2) registerView1
				.findViewById(R.id.btnRegNext1);
		// Quadruples the button's ripple speed relative to whatever it reports by default.
		btnNext1.setRippSpeed(btnNext1.getRippSpeed() * 4);

		editPhoneNum = (EditText) registerView1
				.findViewById(R.id.editRegisterPhoneNumber);// 手机号码

		btnNext1.setOnClickListener(new SendCodeClickListener(this));
		certCodeProgress = (ProgressBar) registerView1
				.findViewById(R.id.progressCertCode);
		tvCertCode = (TextView) registerView1.findViewById(R.id.tvCertCode);
		editCertcode = (EditText) registerView1
				.findViewById(R.id.editCertCode);// 停车人员手机验证码
		registerView1.findViewById(R.id.btnGetCert).setOnClickListener(
				new GetCodeClickListener(this));
	}

	/**
	 * 创建新密码界面
	 */
	private void initView2() {
		ButtonRetangle2 btnNext2 = (ButtonRetangle2) registerView2
				.findViewById(R.id.btnRegNext2);
		btnNext2.setRippSpeed(btnNext2.getRippSpeed() * 4);

		editPassword = (EditText) registerView2
				.findViewById(R.id.editRegisterPassword);// 密码
		editAssurePwd = (EditText) registerView2
				.findViewById(R.id.editRegisterEnsurePassword);// 确认密码
		

		btnNext2.setOnClickListener(new ResetPasswordClickListener(this));
	}

	@Override
	public EditText[] getHideInputEditTexts() {
		return new EditText[] { editPhoneNum, editCertcode, editPassword,
				editAssurePwd, editVno };
	}

	@Override
	public void handleMessege(Message msg) {
		switch (msg.what) {
		case MESSAGE_REQUEST_CERT_CODE_SUCCESS:// 请求验证码成功
			// Countdown tick: each message subtracts one second, so the first tick turns 120000
			// into 119000 and shows 119 followed by the seconds label; the get-code button is kept
			// unclickable on every tick.
			timeOut = timeOut - 1000;
			registerView1.findViewById(R.id.btnGetCert).setClickable(false);
			// After 120 ticks timeOut is exactly 0, so instead of rescheduling it posts
			// MESSAGE_INPUT_OVER_TIME and the chain stops; the exact comparison depends on the
			// start value being a multiple of 1000.
			if (timeOut == 0) {
				getHandler().sendEmptyMessage(MESSAGE_INPUT_OVER_TIME);
				break;
			}
			certCodeProgress.setVisibility(View.VISIBLE);
			tvCertCode.setText((timeOut / 1000) + getString(R.string.second));
			// Re-posting the same code one second later keeps the countdown going without a
			// separate timer.
			getHandler().sendEmptyMessageDelayed(
					MESSAGE_REQUEST_CERT_CODE_SUCCESS, 1000);

			break;
		case MESSAGE_INPUT_OVER_TIME:// 超过120秒未输入验证码 ,重新获取
			// Re-enables the get-code button, restores the full 120000 ms and replaces the seconds
			// text with the again_obtain text.
			registerView1.findViewById(R.id.btnGetCert).setClickable(true);
			timeOut = 120000;
			tvCertCode.setText(R.string.again_obtain);
			certCodeProgress.setVisibility(View.GONE);
			break;
		case MESSAGE_EMPTY_PHONE_NUMBER:// 请输入手机号码
			Toast.makeText(getApplicationContext(),
					R.string.please_input_number, Toast.LENGTH_SHORT).show();
			break;
		case MESSAGE_EMPTY_CERTCODE:
			Toast.makeText(getApplicationContext(), R.string.input_authcode,
					Toast.LENGTH_SHORT).show();
			break;
		case MESSAGE_EMPTY_PASSWORD:
			Toast.makeText(getApplicationContext(), R.string.input_pswd,
					Toast.LENGTH_SHORT).show();
			break;
		case MESSAGE_EMPTY_ENSURE_PASSWORD:
			Toast.makeText(getApplicationContext(), R.string.affirm_pswd,
					Toast.LENGTH_SHORT).show();

			break;
		case MESSAGE_DISMATCH_PASSWORD:
			Toast.makeText(getApplicationContext(), R.string.pswd_mismatching,
					Toast.LENGTH_SHORT).show();
			break;
		case MESSAGE_DISMATCH_CERTCODE:
			Toast.makeText(getApplicationContext(),
					R.string.authcode_mismatching, Toast.LENGTH_SHORT).show();
			break;
		case MESSAGE_EMPTY_CAR_VNO:
			Toast.makeText(getApplicationContext(), R.string.input_vno,
					Toast.LENGTH_SHORT).show();
			break;
		case MESSAGE_REGISTER_FAIL:
			Toast.makeText(getApplicationContext(), R.string.register_fail,
					Toast.LENGTH_SHORT).show();
			break;
		case MESSAGE_DUNPLICATE_PHONENUM:
			Toast.makeText(getApplicationContext(),
					R.string.the_number_registered, Toast.LENGTH_SHORT).show();
			break;
		case MESSAGE_SHOW_PROGRESS_DIALOG:
			// The dialog is created on first use and reused afterwards.
			if (mProgressDialog == null) {
				mProgressDialog = new ProgressDialog(this);
			}
			mProgressDialog.show();
			break;
		case MESSAGE_HIDE_PROGRESS_DIALOG:
			// The null and isShowing guards make a hide before any show, or a repeated hide, do
			// nothing.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		frontView = (FrameLayout) findViewById(R.id.registerFrontView);
		backView = (FrameLayout) findViewById(R.id.registerBackView);
		mBtnBack = (ButtonIconSquare) findViewById(R.id.btn_tittle_left);
		mSwitcher = (TextSwitcher) findViewById(R.id.txt_tittle_center);
		mbtn_tittle_Right = (ButtonIconSquare) findViewById(R.id.btn_tittle_Right);

		// Helpers are built after the title widgets are bound; the switcher needs its factory set
		// before setText, since setText fills views the factory creates.
		controller = new StepSwitchAnimator(this);
		switcherFactory = new TitleViewFactory(this);
		mSwitcher.setFactory(switcherFactory);
		mSwitcher.setText(getString(R.string.forget_password));
		
		// initView needs frontView and backView bound above, and initBackButton needs mBtnBack.
		initView();
		initBackButton();

		regstIdex = 1;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics page timing for this screen is closed on pause and reopened on resume under
		// TAG.
		AnalyticsHelper.pageEnd(TAG);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsHelper.pageStart(TAG);
	}
}
