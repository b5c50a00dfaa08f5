/*
 * Lets the user pay for a stall booking, with WeChat, Alipay or account balance. It reads the fee,
 * vehicle and parking details from the launching Intent, shows the rounded fee, selects WeChat by
 * default and asks the server for the user's balance. The confirm button's listener calls
 * startPay, which sends the booking order through BookManager. The screen closes with
 * RESULT_CODE_REFRESH_MOTHC when a BookCarPayEvent arrives on the EventBus or a child payment
 * screen returns a success or failure code. It registers with the EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.rennevel.smarkparking.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsHelper;
import com.gc.materialdesign.views.CheckBox;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.managers.BookManager;
import com.rennevel.sdk.managers.RechargeManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.util.DeviceUtils;
import com.rennevel.smarkparking.wxapi.WXPayEntryActivity;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

public class OrderStallPaySelectActivity extends BaseActivity {

	/**
	 * Result codes that a launched payment screen hands back; onActivityResult reacts only to
	 * these two values.
	 */
	public static final int RESULT_CODE_PAY_SUCCESS = 1;
	public static final int RESULT_CODE_PAY_FAIL = 2;

	TextView tv_money;

	/** The start pay button. */
	Button mButton;

	/** The fee text. */
	TextView tvFee1;

	/** The vno. */
	String vno;

	/** The expdate. */
	String expdate;

	/** The issdate. */
	String issdate;

	/** The bar1. */
	private ProgressBar bar1;

	/** The check weixin. */
	CheckBox checkWeixin;

	/** The check zhifubao. */
	CheckBox checkZhifubao;

	/** The check yue. */
	CheckBox checkYue;

	/** The dlg. */
	Dialog dlg;

	/**
	 * Fee from the Intent, rounded to two decimals, used only for display.
	 */
	double fee;

	/**
	 * Same value as RESULT_CODE_PAY_SUCCESS (1); it is the code given back to the launching screen
	 * on every exit path below.
	 */
	public static final int RESULT_CODE_REFRESH_MOTHC = 1;

	/** The title bar. */
	LEBOTittleBar titleBar;

	private static final String TAG = "MonthPayRentActivity";

	/**
	 * Balance holder; it stays -1 until a balance is stored, so -1 means "not known yet".
	 */
	double ablemoney = -1;

	/**
	 * Chosen payment method; -1 until initCheckBoxs sets 0 for WeChat.
	 */
	int selectType = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_monthpay_select);
		EventBus.getDefault().register(this);
		// The three payment screens read a shared static payType, so it is set to 5 before any of
		// them can open.
		PaySuccessActivity.payType = 5;
		WXPayEntryActivity.payType = 5;
		PayYuECodeActivity.payType = 5;
		// A missing "fee" extra gives 0; the rounded value feeds the label at paySelectFee1.
		fee = getIntent().getDoubleExtra("fee", 0d);
		fee = DeviceUtils.roundTwoDecimals(fee);
		Logger.info(TAG, fee + "");
		tv_money = (TextView) findViewById(R.id.tv_money);
		bar1 = (ProgressBar) findViewById(R.id.bar1);
		bar1.setVisibility(View.GONE);

		titleBar = (LEBOTittleBar) findViewById(R.id.LEBOTitlePaySelect);
		titleBar.setLeftBtnImgResource(R.mipmap.back);
		titleBar.setTittle(getString(R.string.order_pay));
		titleBar.setLeftBtnListener(new PaySelectBackListener(this));
		vno = getIntent().getStringExtra("vno");
		issdate = getIntent().getStringExtra("issdate");
		expdate = getIntent().getStringExtra("expdate");
		initCheckBoxs();
		mButton = (Button) findViewById(R.id.btnStartPay);
		mButton.setOnClickListener(new PayTypeConfirmListener(this));
		tvFee1 = (TextView) findViewById(R.id.paySelectFee1);
		// Shown as plain double text, so a fee of 20 appears as "20.0".
		tvFee1.setText(fee + "");
		// Runs asynchronously; BalanceResultListener gets the answer after onCreate returns.
		getBalance();
	}

	/**
	 * Gets the balance.
	 */
	private void getBalance() {
		RechargeManager rm = new RechargeManager(this);
		rm.getUserAccountBalance(AppApplication.getRole(),
				new BalanceResultListener(this));
	}

	/**
	 * 微信,支付宝,余额选择checkbox以及相应布局控件初始化.
	 */
	private void initCheckBoxs() {
		checkWeixin = (CheckBox) findViewById(R.id.checkWeixin);
		checkZhifubao = (CheckBox) findViewById(R.id.checkZhifubao);

		checkYue = (CheckBox) findViewById(R.id.checkYue);
		// The boxes ignore direct taps; the surrounding rows carry the listeners, so row clicks
		// alone change the selection.
		checkYue.setClickable(false);
		checkWeixin.setClickable(false);
		checkZhifubao.setClickable(false);
		findViewById(R.id.paySelectrl1).setOnClickListener(
				new WeixinSelectClickListener(this));

		findViewById(R.id.paySelectrl2).setOnClickListener(
				new AlipaySelectClickListener(this));
		findViewById(R.id.paySelectrl3).setOnClickListener(
				new BalanceSelectClickListener(this));

		// Must match selectType, so the checked box and the stored choice agree from the start.
		checkWeixin.setChecked(true);
		// WeChat pay is selected by default
		selectType = 0;
	}

	/**
	 * Start pay.
	 */
	final void startPay() {
		// Reads the raw "fee" extra again rather than the rounded field, so the order gets the
		// amount exactly as passed in.
		double money = getIntent().getDoubleExtra("fee", 0d);
		String pid = getIntent().getStringExtra("pid");
		String pname = getIntent().getStringExtra("pname");
		String parkplace = getIntent().getStringExtra("parkplace");
		String modelid = getIntent().getStringExtra("modelid");
		// The value sent as packid comes from the "vno" extra; OrderResultListener gets it too.
		String packid = getIntent().getStringExtra("vno");
		String duration = getIntent().getStringExtra("duration");
		String areaname = getIntent().getStringExtra("areaname");
		String parkplacename = getIntent().getStringExtra("parkplacename");
		Logger.debug(TAG, "BookManager uid = " + AppApplication.getRole()
				+ " pid = " + pid + " pname = " + pname + " parkplace = "
				+ parkplace + "" + packid + " modelid = " + modelid
				+ " duration = " + " areaname = " + areaname
				+ " parkplacename = " + parkplacename + " phoneno = "
				+ AppApplication.getLoginUserId());
		BookManager orderManager = new BookManager(getApplicationContext());

		orderManager.getBookOrder(AppApplication.getRole(), pid, pname,
				parkplace, packid, money, AppApplication.getLoginUserId(), modelid,
				duration, areaname, parkplacename, new OrderResultListener(
						this, packid));
	}

	/**
	 * On event main thread.
	 *
	 * @param event
	 *            the event
	 */
	public void onEventMainThread(BookCarPayEvent event) {
		// A booking payment event ends this screen with the refresh code, whatever screen posted
		// it.
		setResult(RESULT_CODE_REFRESH_MOTHC);
		finish();
	}

	/**
	 * Shows a hint toast when a payment failed.
	 *
	 * @param event
	 *            the event
	 */
	public void onEventMainThread(PayFailedEvent event) {
		Toast.makeText(getApplicationContext(), R.string.hint,
				Toast.LENGTH_LONG).show();
	}

	/**
	 * On event main thread.
	 *
	 * @param event
	 *            the event
	 */
	public void onEventMainThread(Object event) {
	}

	@Override
	public void handleMessege(Message msg) {
	}

	@Override
	public EditText[] getHideInputEditTexts() {
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Success and failure are handled alike: both return the refresh code and finish; any
		// other result code leaves the screen open.
		switch (resultCode) {
		case RESULT_CODE_PAY_SUCCESS:
			setResult(RESULT_CODE_REFRESH_MOTHC);
			finish();
			break;
		case RESULT_CODE_PAY_FAIL:
			setResult(RESULT_CODE_REFRESH_MOTHC);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate so no event is sent to a destroyed screen.
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page timing starts here and ends in onPause, both under TAG.
		AnalyticsHelper.onPageStart(TAG);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsHelper.onPageEnd(TAG);
	}

}
