/*
 * Drives a two-page sign-up screen. onCreate finds the title views, builds both pages through
 * initView and attaches click listeners, and their work comes back into handleMessege as message
 * codes. handleMessege runs the verification-code countdown by posting
 * MESSAGE_REQUEST_CERT_CODE_SUCCESS to itself once a second. It also shows a toast for each
 * failure code and shows or hides one shared progress dialog. initView attaches only the first
 * page to frontView; the second page is inflated and wired up at the same time but not attached.
 * startLogin sends the phoneNumber and pwd fields to LogInManager, so those fields must be set
 * before it is called.
 */
package com.rennevel.smarkparking.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.analytics.agent.AnalyticsHelper;
import com.gc.materialdesign.views.ButtonIconSquare;
import com.rennevel.dialog.ActionSheetDialog;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.managers.LogInManager;
import com.rennevel.smarkparking.components.ButtonRetangle2;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.rennevel.smarkparking.util.DeviceUtils;
import com.ruilang.smarkparking.R;

import java.util.Timer;

public class RegisterActivity extends BaseActivity {

	private static final String TAG = "RegisterActivity";

	/** DIALOG **/
	public static final int MESSAGE_SHOW_PROGRESS_DIALOG = 13;
	/**
	 * Dialog codes 13 and 15 go through the same switch in handleMessege as the success and
	 * failure codes, so every code in this class must stay distinct.
	 */
	public static final int MESSAGE_HIDE_PROGRESS_DIALOG = 15;

	/** SUCCESS **/
	public static final int MESSAGE_REQUEST_CERT_CODE_SUCCESS = 2;
	public static final int RETURN_CODE_LOG_IN = 1;

	/** FAIL **/
	public static final int MESSAGE_INPUT_OVER_TIME = 3;
	public static final int MESSAGE_EMPTY_PHONE_NUMBER = 4;
	public static final int MESSAGE_EMPTY_CERTCODE = 5;
	public static final int MESSAGE_EMPTY_PASSWORD = 6;
	public static final int MESSAGE_EMPTY_ENSURE_PASSWORD = 7;
	public static final int MESSAGE_DISMATCH_PASSWORD = 8;
	public static final int MESSAGE_DISMATCH_CERTCODE = 9;
	public final static int MESSAGE_EMPTY_CAR_VNO = 10;
	public final static int MESSAGE_REGISTER_FAIL = 11;
	public final static int MESSAGE_DUNPLICATE_PHONENUM = 12;

	ButtonIconSquare mbtn_tittle_Right;// 右面的完成和立即登录
	ButtonIconSquare mBtnBack;// 返回键
	TextSwitcher mSwitcher;

	int regstIdex;

	@Override
	public EditText[] getHideInputEditTexts() {
		return new EditText[] { editPhoneNum, editCertcode, editPassword,
				editAssurePwd, editVno };
	}

	private TextWatcher textWatcher = new NameInputWatcher2(this) ;

	@Override
	public void handleMessege(Message msg) {
		switch (msg.what) {
		case MESSAGE_REQUEST_CERT_CODE_SUCCESS:// 发送验证码之后的耗时操作和弹出框的取消
			// Each countdown tick takes 1000 ms off timeOut. The first tick after a code request
			// takes it from 120000 to 119000 and shows 119 with the seconds label, and the 120th
			// tick reaches 0 and hands over to MESSAGE_INPUT_OVER_TIME. The test for 0 only fires
			// because timeOut starts and is reset at a multiple of 1000.
			timeOut -= 1000;
			// The button is disabled on every tick, not only the first, so it stays unclickable
			// until the time-out branch turns it back on.
			registerView1.findViewById(R.id.btnGetCert).setClickable(false);
			if (timeOut == 0) {

				getHandler().sendEmptyMessage(MESSAGE_INPUT_OVER_TIME);

				// Returning here skips the delayed post, which ends the chain of ticks.
				return;
			} else {// 发送验证码之后的耗时操作
				pro1.setVisibility(View.VISIBLE);
				tvCertCode.setText(timeOut / 1000 + getString(R.string.second));
				// This one-second delayed post is what keeps the countdown going, since each
				// delivered message takes off another 1000.
				getHandler().sendEmptyMessageDelayed(
						MESSAGE_REQUEST_CERT_CODE_SUCCESS, 1000);
			}
			break;

		case MESSAGE_INPUT_OVER_TIME:// 弹出框的取消
			registerView1.findViewById(R.id.btnGetCert).setClickable(true);
			// Resetting to the full two minutes lets the next code request count down from 120
			// again, the same as the field's starting value.
			timeOut = 120000L;
			tvCertCode.setText(R.string.again_obtain);
			pro1.setVisibility(View.GONE);
			break;

		/** 空的消息 **/

		case MESSAGE_EMPTY_PHONE_NUMBER:// 手机号未填
			Toast.makeText(getApplicationContext(),
					R.string.input_right_number, Toast.LENGTH_SHORT).show();
			break;

		case MESSAGE_DUNPLICATE_PHONENUM:// 手机号已注册
			Toast.makeText(getApplicationContext(),
					R.string.the_number_registered, Toast.LENGTH_SHORT).show();
			break;

		case MESSAGE_EMPTY_CERTCODE:
			// Shows the same auth_code_wrong text as MESSAGE_DISMATCH_CERTCODE, so an empty code
			// and a wrong code look the same to the user.
			Toast.makeText(getApplicationContext(),
					R.string.auth_code_wrong, Toast.LENGTH_SHORT).show();
			break;

		case MESSAGE_EMPTY_PASSWORD:// 密码为空
			Toast.makeText(getApplicationContext(), R.string.password_hint,
					Toast.LENGTH_SHORT).show();
			break;

		case MESSAGE_EMPTY_ENSURE_PASSWORD:// 请确认密码
			Toast.makeText(getApplicationContext(), R.string.affirm_pswd,
					Toast.LENGTH_SHORT).show();
			break;

		case MESSAGE_DISMATCH_PASSWORD:// 密码不一致
			Toast.makeText(getApplicationContext(), R.string.pswd_mismatching,
					Toast.LENGTH_SHORT).show();
			break;

		case MESSAGE_DISMATCH_CERTCODE:// 验证码错误
			Toast.makeText(getApplicationContext(),
					R.string.auth_code_wrong, Toast.LENGTH_SHORT).show();
			break;

		case MESSAGE_EMPTY_CAR_VNO:
			Toast.makeText(getApplicationContext(), R.string.input_vno,
					Toast.LENGTH_SHORT).show();
			break;

		case MESSAGE_REGISTER_FAIL:
			Toast.makeText(getApplicationContext(),
					R.string.register_fail, Toast.LENGTH_SHORT).show();
			break;

		case MESSAGE_SHOW_PROGRESS_DIALOG:
			// The dialog is built once and reused for every later show message, and hiding only
			// dismisses it, so it is never rebuilt.
			if(dlg==null){
				dlg=ProgressDialogs.showProgress(this, "");
			}
			dlg.show();
			break;
		case MESSAGE_HIDE_PROGRESS_DIALOG:
			// The isShowing check keeps dismiss from running on a dialog that was never shown or
			// is already closed.
			if(dlg!=null&&dlg.isShowing()){
				dlg.dismiss();
			}
			break;
		}

	}

	private void initBackButton(){
		mBtnBack.setOnClickListener(new BackClickListener3(this));
	}

	private void initView() {
		Logger.debug(TAG, "initView");
		LayoutInflater mInflater = LayoutInflater
				.from(getApplicationContext());

		// Inflating with a null parent drops the layout_ attributes on each page's root, so
		// frontView.addView gives registerView1 the frame's default parameters.
		registerView1 = (RelativeLayout) mInflater.inflate(
				R.layout.layout_register1, null);
		registerView2 = (RelativeLayout) mInflater.inflate(
				R.layout.layout_register2, null);

		frontView.addView(registerView1);
		// initView1 must run before the focus request below, because it is what assigns
		// editPhoneNum.
		initView1();
		initView2();
		anim1 = AnimationUtils.loadAnimation(this, R.anim.anim_show_text1);
		anim2 = AnimationUtils.loadAnimation(this, R.anim.anim_show_text2);
		anim3 = AnimationUtils.loadAnimation(this, R.anim.anim_hide_text1);
		anim4 = AnimationUtils.loadAnimation(this, R.anim.anim_hide_text2);

		editPhoneNum.requestFocus();
		// The task runs 300 ms later on a java.util.Timer background thread, after focus has
		// already been requested on the phone field.
		new Timer().schedule(new ShowKeyboardTask2(this), 300);
	}

	private void initView1() {
		ButtonRetangle2 b1 = (ButtonRetangle2) registerView1.findViewById(R.id.btnRegNext1);
		// The speed is multiplied from its current value, so running this setup twice would make
		// it sixteen times faster.
		b1.setRippSpeed(b1.getRippSpeed() * 4);

		editPassword = (EditText) registerView1.findViewById(R.id.editRegisterPassword);
		editPhoneNum = (EditText) registerView1.findViewById(R.id.editRegisterPhoneNumber);
		editCertCode = (EditText) registerView1.findViewById(R.id.editCertCode);

		ll_deal = (LinearLayout) registerView1.findViewById(R.id.ll_deal);
		ll_deal.setOnClickListener(new UserDealClickListener(this));
		b1.setOnClickListener(new RegisterClickListener2(this));
		pro1 = (ProgressBar) registerView1.findViewById(R.id.progressCertCode);
		tvCertCode = (TextView) registerView1.findViewById(R.id.tvCertCode);
		// editCertcode and editCertCode are both bound to R.id.editCertCode, so both refer to the
		// same view.
		editCertcode = (EditText) registerView1.findViewById(R.id.editCertCode);
		//获取按钮
		registerView1.findViewById(R.id.btnGetCert).setOnClickListener(new NextStepClickListener(this));
	}


	private void initView2() {

		ButtonRetangle2 b2 = (ButtonRetangle2) registerView2.findViewById(R.id.btnRegNext3);
		b2.setRippSpeed(b2.getRippSpeed() * 4);

		add_park_name_tv = (EditText)registerView2.findViewById(R.id.add_park_name_tv);
		// One NameInputWatcher2 instance, created with the field, watches the name input.
		add_park_name_tv.addTextChangedListener(textWatcher);
		email_tv = (EditText)registerView2.findViewById(R.id.email_tv);
		sex_tv = (TextView) registerView2.findViewById(R.id.sex_tv);
		birthday_tv = (TextView) registerView2.findViewById(R.id.birthday_tv);
		sex_rl = (RelativeLayout)registerView2.findViewById(R.id.sex_rl);
		birthday_rl = (RelativeLayout)registerView2.findViewById(R.id.birthday_rl);

		b2.setOnClickListener(new CompleteInfoClickListener(this));
		sex_rl.setOnClickListener(new ActionSheetClickListener(this));
		birthday_rl.setOnClickListener(new BirthdayClickListener(this));
	}

	final void startLogin() {
		/** 终端登录 **/
		LogInManager m = new LogInManager(getApplicationContext());
		// phoneNumber and pwd are read as they are at call time and are not checked here. The
		// device MAC address from DeviceUtils goes with them, and the result arrives at
		// LoginResultListener.
		m.logIn(phoneNumber, pwd, DeviceUtils.getMacAddress2(getApplicationContext()), new LoginResultListener(this));
	}

	RelativeLayout registerView1;
	RelativeLayout registerView2;
	FrameLayout frontView;
	FrameLayout backView;
	SwitchAnimator controller;
	Animation anim1;
	Animation anim2;
	Animation anim3;
	Animation anim4;

	ProgressBar pro1;
	ViewSwitcher.ViewFactory fac;
	TextView tvCertCode;

	/**
	 * Time left in milliseconds, 2 * 60 * 1000 = 120000.
	 */
	long timeOut = 2 * 60 * 1000;/** 验证码倒计时 **/

	// Dialog
	Dialog dlg;

	EditText editPhoneNum;
	EditText editCertCode;
	EditText editPassword;
	EditText editAssurePwd;
	EditText editVno;
	EditText editCertcode;
	String phoneNumber;
	String pwd;
	String certCode = "";
	String uid;
	String vno;


	EditText add_park_name_tv;//名字
	EditText email_tv;//邮箱
	TextView sex_tv;//性别
	TextView birthday_tv;//生日
	/**性别**/
	RelativeLayout sex_rl;
	/**生日**/
	RelativeLayout birthday_rl;
	/**注册协议**/
	LinearLayout ll_deal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		mbtn_tittle_Right = (ButtonIconSquare) findViewById(R.id.btn_tittle_Right);
		frontView = (FrameLayout) findViewById(R.id.registerFrontView);
		backView = (FrameLayout) findViewById(R.id.registerBackView);
		mBtnBack = (ButtonIconSquare) findViewById(R.id.btn_tittle_left);
		mSwitcher = (TextSwitcher) findViewById(R.id.txt_tittle_center);
		controller = new SwitchAnimator(this);

		// The factory must be set before setText, because a TextSwitcher builds its child text
		// views through its factory.
		fac = new TitleViewFactory2(this);
		mSwitcher.setFactory(fac);
		mSwitcher.setText(getString(R.string.register));
		// initView uses frontView and initBackButton uses mBtnBack, so both must be found above
		// first.
		initView();
		initBackButton();

		regstIdex = 1;
		mbtn_tittle_Right.setOnClickListener(new RegisterDoneClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsHelper.onPagePause(TAG);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsHelper.onPageResume(TAG);
	}

	public void showActionSheet() {
		// This local dlg hides the progress-dialog field, so opening the picker leaves the shared
		// progress dialog untouched. The choice goes to SexPickListener.
		ActionSheetDialog dlg = new ActionSheetDialog(this);
		dlg.setCancelText(getString(R.string.app_cancel));
		dlg.setItems(getString(R.string.man), getString(R.string.woman));
		dlg.setOnItemClickListener(new SexPickListener(this));
		dlg.setCancelOnMaskClick(true);
		dlg.present();
	}


}
