/*
 * Screen that pays an order by taking an order id, fee string and attach string from the launching
 * intent and sending them, with a password, through RechargeManager.PayYuE in startPay.
 * handleMessege runs on the base class handler and drives two things: a once-per-second countdown
 * on the code button and the showing or hiding of a progress dialog. The click, user-info,
 * recharge and fingerprint listeners each receive this activity so they can call back into it.
 * When the fingerprint permission is granted, hardware is detected and fingerprints are enrolled,
 * onResume shows the fingerprint area and starts authentication, and onPause cancels it.
 */
package com.rennevel.smarkparking.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v4.app.ActivityCompat;
import android.support.v4.os.CancellationSignal;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.managers.RechargeManager;
import com.rennevel.sdk.managers.UserInfoManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.components.ButtonRetangle2;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.ruilang.smarkparking.R;

public class PayYuECodeActivity extends BaseActivity
{
	public static final int MESSAGE_REQUEST_CERT_CODE_SUCCESS = 2;
	
	public static final int MESSAGE_INPUT_OVER_TIME = 3;
	
	public static final int MESSAGE_SHOW_PROGRESS_DIALOG = 13;
	
	public static final int MESSAGE_HIDE_PROGRESS_DIALOG = 15;
	
	public static final int PAYTYPE_PARKING_FEE = 1;
	
	public static final int RESULT_CODE_PAY_SUCCESS = 1;
	
	public static final int PAYTYPE_MONTHC_FEE = 2;
	
	public static final int PAYTYPE_VISIT_FEE = 3;
	
	public static final int PAYTYPE_RECHARGE_FEE = 4;
	
	public static final int PAYTYPE_BOOK_CAR = 5;
	
	/**
	 * Static and shared by every instance, so it must be set before this activity is created.
	 * onCreate matches it against the PAYTYPE constants 1 to 5; any other value, including the
	 * default 0, leaves the pay_to_yue title.
	 */
	public static int payType = 0;
	
	private static final String TAG = "PayYuECodeActivity";

	@Override
	public EditText[] getHideInputEditTexts()
	{
		return new EditText[]{};
	}

	@Override
	public void handleMessege(Message msg)
	{
		switch (msg.what)
		{
		case MESSAGE_REQUEST_CERT_CODE_SUCCESS:
			// Each tick removes 1000 ms, so from 120000 the chain reaches exactly 0 after 120
			// ticks. The equality test depends on timeOut staying a multiple of 1000.
			timeOut = timeOut - 1000;
			btnGetCert.setClickable(false);
			if (timeOut == 0)
			{
				getHandler().sendEmptyMessage(MESSAGE_INPUT_OVER_TIME);
				break;
			}
			pro1.setVisibility(View.VISIBLE);
			// For example, timeOut 119000 shows 119 followed by the R.string.second text.
			tvCertCode.setText(timeOut / 1000 + getString(R.string.second));
			// Each tick schedules the next one, so a single message keeps the countdown going
			// until timeOut reaches 0.
			getHandler().sendEmptyMessageDelayed(MESSAGE_REQUEST_CERT_CODE_SUCCESS, 1000);
			break;
		case MESSAGE_INPUT_OVER_TIME:
			btnGetCert.setClickable(true);
			// Resets to two minutes so the next countdown starts full.
			timeOut = 2 * 60 * 1000;
			tvCertCode.setText(R.string.again_obtain);
			pro1.setVisibility(View.GONE);
			break;
		case MESSAGE_SHOW_PROGRESS_DIALOG:
			// The dialog is built on first use and then reused on later shows.
			if (mProgressDialog == null)
			{
				mProgressDialog = ProgressDialogs.showProgress(this, "支付中...");
			}
			mProgressDialog.show();
			break;
		case MESSAGE_HIDE_PROGRESS_DIALOG:
			if (mProgressDialog != null && mProgressDialog.isShowing())
			{
				mProgressDialog.dismiss();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Remaining countdown in milliseconds; it starts at 120000 and is reset to the same value when
	 * the countdown ends.
	 */
	long timeOut = 2 * 60 * 1000;

	LEBOTittleBar mBar;
	ButtonRetangle2 mBtn;
	EditText editCertCode;

	RelativeLayout btnGetCert;
	ProgressBar pro1;
	android.support.v7.app.AlertDialog mProgressDialog;
	TextView tvCertCode;
	boolean isPay;
	View printV;
	View view;
	private static final int REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS = 0;
	android.support.v4.hardware.fingerprint.FingerprintManagerCompat manager;
	CancellationSignal mCancellationSignal;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_code);
		// Used by isFinger to check hardware and enrolment, and by startListening to authenticate.
		manager = android.support.v4.hardware.fingerprint.FingerprintManagerCompat.from(this);
		Logger.debug(TAG, "onCreate");
		mBar = (LEBOTittleBar) findViewById(R.id.LEBOTitlePayCode);
		mBtn = (ButtonRetangle2) findViewById(R.id.btnRegNext1);
		editCertCode = (EditText) findViewById(R.id.editCertCode);
		btnGetCert = (RelativeLayout) findViewById(R.id.btnGetCert);
		pro1 = (ProgressBar) findViewById(R.id.progressCertCode);
		printV = findViewById(R.id.rl_printpay);
		// The fee stays the string from the intent and goes to PayYuE unchanged.
		attach = getIntent().getStringExtra("attach");
		id = getIntent().getStringExtra("id");
		fee = getIntent().getStringExtra("fee");
		tvCertCode = (TextView) findViewById(R.id.tvCertCode);
		// Makes the confirm button's ripple four times the speed it had after inflation.
		mBtn.setRippSpeed(mBtn.getRippSpeed() * 4);
		mBar.setTittle(getString(R.string.pay_to_yue));
		mBar.setLeftBtnImgResource(R.mipmap.back);
		mBar.setLeftBtnListener(new PayYuECodeBackClickListener(this));
		btnGetCert.setOnClickListener(new PayYuECodeRefreshClickListener(this));
		mBtn.setOnClickListener(new PayYuECodeConfirmClickListener(this));
		
		Logger.debug(TAG, "payType = " + payType);
		if (payType == PAYTYPE_PARKING_FEE)
		{
			mBar.setTittle(getString(R.string.parking_fee_pay));
		} else if (payType == PAYTYPE_MONTHC_FEE)
		{
			mBar.setTittle(getString(R.string.payment_way));
		} else if (payType == PAYTYPE_VISIT_FEE)
		{
			mBar.setTittle(getString(R.string.order_pay));
		} else if (payType == PAYTYPE_RECHARGE_FEE)
		{
			mBar.setTittle(getString(R.string.recharge));
		} else if (payType == PAYTYPE_BOOK_CAR)
		{
			mBar.setTittle(getString(R.string.order_pay));
		}
	}

	final void getCode()
	{
		UserInfoManager m = new UserInfoManager(this);
		// Requests a code for this order id under the logged-in user id and role; the reply goes
		// to a listener that holds this activity.
		m.PayCode(AppApplication.getLoginUserId(), AppApplication.getRole(), id, new PayYuECodeUserInfoListener(this));
	}

	String attach;
	String id;
	String fee;
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		// Cancels only when isFinger is true at pause time, which is the same check onResume used
		// before starting.
		if (isFinger()) {
	        stopListening();
	    }
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		if (isFinger()) {
			printV.setVisibility(View.VISIBLE);
	        startListening(null);
	    }
	}
	/**
	 * Returns true only when the permission is granted, hardware is detected and at least one
	 * fingerprint is enrolled. Without the permission it also requests it with code 1, then
	 * returns false.
	 */
	public boolean isFinger(){
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
			Logger.debug(TAG,"没有指纹识别权限");
			checkPermission(1, new String[]{Manifest.permission.USE_FINGERPRINT});
	    }else {
	    	Logger.debug(TAG,"有指纹权限");
	    	if (!manager.isHardwareDetected()) {
	            Logger.debug(TAG,"有指纹模块");
	        }else {
		        Logger.debug(TAG,"有指纹模块");
	            if (!manager.hasEnrolledFingerprints()) {
		            Logger.debug(TAG,"已录入指纹");
	            }else {
		             // 进行指纹认证
		            Logger.debug(TAG,"已录入指纹");
			        return true;
			        
	            }
	        }
	    }
		return false;
		
	}
	

	/**
	 * Created during field initialisation, so it exists before onCreate and before any
	 * startListening call.
	 */
	android.support.v4.hardware.fingerprint.FingerprintManagerCompat.AuthenticationCallback mSelfCancelled = new PayYuECodeFingerprintCallback(this);
	public void startListening(android.support.v4.hardware.fingerprint.FingerprintManagerCompat.CryptoObject cryptoObject) {
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
			checkPermission(1, new String[]{Manifest.permission.USE_FINGERPRINT});
			return;
	    } else {
	    	// A fresh signal is made for each session because a cancelled CancellationSignal stays
	    	// cancelled and cannot start another.
	    	mCancellationSignal = new CancellationSignal();
	            manager.authenticate(cryptoObject, 0 , mCancellationSignal, mSelfCancelled, null);
	    }
		
	}
	public void stopListening() {
        // Cancels the signal stored by the most recent startListening call.
        mCancellationSignal.cancel();
    }
	public void startPay(String pwd)
	{
		RechargeManager m = new RechargeManager(this);
		Logger.debug(TAG, "attach = " + attach);
		Logger.debug(TAG, "fee = " + fee);
		// Argument order is id, role, fee, user id, password, attach; the result goes to a
		// listener holding this activity.
		m.PayYuE(id, AppApplication.getRole(), fee, AppApplication.getLoginUserId(), pwd, attach, new PayYuECodeRechargeListener(this));
	}
}
