/*
 * Pays a booking from its balance: onCreate builds the screen, then getOrder creates a booking
 * order through BookManager from the intent extras and hands the result to a listener that holds
 * this activity. The fee is a Double, and startPay turns it into text for RechargeManager.PayYuE.
 * The fields id and fee start null and no code in this class assigns them, so getCode sends
 * nothing until both are set. The countdown and progress-dialog messages in handleMessege work as
 * a self-rescheduling handler chain, and fingerprint listening starts in onResume when isFinger
 * allows it and is cancelled in onPause.
 */
package com.rennevel.smarkparking.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v4.app.ActivityCompat;
import android.support.v4.os.CancellationSignal;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.managers.BookManager;
import com.rennevel.sdk.managers.RechargeManager;
import com.rennevel.sdk.managers.UserInfoManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.components.ButtonRetangle2;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.ruilang.smarkparking.R;

public class PayYuECodeOrderActivity extends BaseActivity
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
	
	public static int payType = 0;
	
	/**
	 * Shares its tag text with PayYuECodeActivity, so log lines from both screens look alike.
	 */
	private static final String TAG = "PayYuECodeActivity";
	
	Dialog dlg;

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
			// A countdown starting at 120000 reaches 0 after 120 one-second ticks and then turns
			// into MESSAGE_INPUT_OVER_TIME.
			timeOut = timeOut - 1000;
			btnGetCert.setClickable(false);
			if (timeOut == 0)
			{
				getHandler().sendEmptyMessage(MESSAGE_INPUT_OVER_TIME);
				break;
			}
			pro1.setVisibility(View.VISIBLE);
			// For example, 45000 remaining shows 45 followed by the R.string.second text.
			tvCertCode.setText(timeOut / 1000 + getString(R.string.second));
			// Schedules the next tick in 1000 ms, which keeps the countdown running until it
			// reaches 0.
			getHandler().sendEmptyMessageDelayed(MESSAGE_REQUEST_CERT_CODE_SUCCESS, 1000);
			break;
		case MESSAGE_INPUT_OVER_TIME:
			btnGetCert.setClickable(true);
			// Restores the full two minutes so a new request starts a full countdown.
			timeOut = 2 * 60 * 1000;
			tvCertCode.setText(R.string.again_obtain);
			pro1.setVisibility(View.GONE);
			break;
		case MESSAGE_SHOW_PROGRESS_DIALOG:
			if (mProgressDialog == null)
			{
				// Built lazily once, then reused.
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
		// Shared by isFinger and startListening.
		manager = android.support.v4.hardware.fingerprint.FingerprintManagerCompat.from(this);
		Logger.debug(TAG, "onCreate");
		mBar = (LEBOTittleBar) findViewById(R.id.LEBOTitlePayCode);
		mBtn = (ButtonRetangle2) findViewById(R.id.btnRegNext1);
		editCertCode = (EditText) findViewById(R.id.editCertCode);
		btnGetCert = (RelativeLayout) findViewById(R.id.btnGetCert);
		pro1 = (ProgressBar) findViewById(R.id.progressCertCode);
		printV = findViewById(R.id.rl_printpay);
		// Only attach is read here; id and fee are not taken from the intent in this class.
		attach = getIntent().getStringExtra("attach");
		tvCertCode = (TextView) findViewById(R.id.tvCertCode);
		mBtn.setRippSpeed(mBtn.getRippSpeed() * 4);
		mBar.setTittle(getString(R.string.pay_to_yue));
		mBar.setLeftBtnImgResource(R.mipmap.back);
		mBar.setLeftBtnListener(new PayYuECodeOrderBackClickListener(this));
		btnGetCert.setOnClickListener(new PayYuECodeOrderRefreshClickListener(this));
		mBtn.setOnClickListener(new PayYuECodeOrderConfirmClickListener(this));
		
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
		
		// Runs last in onCreate, after the views, listeners and title are set up, so the order
		// listener can work with a fully built screen.
		getOrder();
		
	}

	final void getCode()
	{
		// Skips the request while there is no order id or the fee is not positive; for example, a
		// fee of 0.0 returns at once.
		if (TextUtils.isEmpty(id) || fee <= 0)
		{
			return;
		}
		
		UserInfoManager m = new UserInfoManager(this);
		m.PayCode(AppApplication.getLoginUserId(), AppApplication.getRole(), id, new PayYuECodeOrderUserInfoListener(this));
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Stops listening whenever a listening session has been started; onResume starts it again.
		if (mCancellationSignal != null) {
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
	 * Returns true only when the permission, the hardware and an enrolled fingerprint are all
	 * present. When the permission is missing it also asks for it with request code 1.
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
	 * Assigned during field initialisation, so authenticate always receives a callback bound to
	 * this activity.
	 */
	android.support.v4.hardware.fingerprint.FingerprintManagerCompat.AuthenticationCallback mSelfCancelled = new PayYuECodeOrderFingerprintCallback(this);
	public void startListening(android.support.v4.hardware.fingerprint.FingerprintManagerCompat.CryptoObject cryptoObject) {
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
			checkPermission(1, new String[]{Manifest.permission.USE_FINGERPRINT});
			return;
	    } else {
	    	// A new signal is made for each start because a cancelled one stays cancelled.
	    	mCancellationSignal = new CancellationSignal();
	            manager.authenticate(cryptoObject, 0 , mCancellationSignal, mSelfCancelled, null);
	    }
		
	}
	public void stopListening() {
        mCancellationSignal.cancel();
    }
	final void startPay(String pwd)
	{
		RechargeManager m = new RechargeManager(this);
		Logger.debug(TAG, "attach = " + attach);
		Logger.debug(TAG, "fee = " + fee);
		
		// Joining with an empty string turns the Double into text, so 12.5 is sent as "12.5" and
		// 10 as "10.0".
		m.PayYuE(id, AppApplication.getRole(), "" + fee, AppApplication.getLoginUserId(), pwd, attach, new PayYuECodeOrderRechargeListener(this));
	}
	
	Double fee;
	String id;
	String attach;
	private void getOrder()
	{
		// Falls back to 0.0 when the extra is missing.
		double orderFee = getIntent().getDoubleExtra("fee", 0.0);
		String pid = getIntent().getStringExtra("pid");
		String pname = getIntent().getStringExtra("pname");
		String parkplace = getIntent().getStringExtra("parkplace");
		String modelid = getIntent().getStringExtra("modelid");
		String vno = getIntent().getStringExtra("vno");
		String duration = getIntent().getStringExtra("duration");
		String areaname = getIntent().getStringExtra("areaname");
		String parkplacename = getIntent().getStringExtra("parkplacename");
		
		Logger.debug(TAG, "BookManager" + " uid = " + AppApplication.getRole() + " pid = " + pid + " pname = " + pname + " parkplace = " + parkplace + " vno = " + vno + " modelid = " + modelid + " duration = " + " areaname = " + areaname + " parkplacename = " + parkplacename + " phoneno = " + AppApplication.getLoginUserId());
		
		BookManager m = new BookManager(getApplicationContext());
		// Passes the role first and the login user id after the fee; BookManager receives the
		// application context, not the activity.
		m.getBookOrder(AppApplication.getRole(), pid, pname, parkplace, vno, orderFee, AppApplication.getLoginUserId(), modelid, duration, areaname, parkplacename, new PayYuECodeOrderBookListener(this));
	}
}
