/*
 * Lets the user pick how to pay a month-card fee passed in the launching intent, then posts the
 * order. onCreate registers with EventBus, sets payType 2 on three payment activities, reads and
 * rounds the fee, animates it on screen, requests the account balance, and wires the Weixin,
 * Zhifubao and balance rows. startPay builds an Mctrans from intent extras and posts it through
 * MonthCardManager to MonthPayRentOrderListener. The screen closes either through onActivityResult
 * or when a MonthCardPayEvent arrives on the bus.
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

import com.analytics.agent.AnalyticsHelper;
import com.gc.materialdesign.views.CheckBox;
import com.rennevel.sdk.datas.VUMonthCardUtil.Mctrans;
import com.rennevel.sdk.managers.MonthCardManager;
import com.rennevel.sdk.managers.RechargeManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.components.textviews.RiseNumberTextView;
import com.rennevel.smarkparking.util.DeviceUtils;
import com.rennevel.smarkparking.wxapi.WXPayEntryActivity;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

public class MonthPayRentSelectActivity extends BaseActivity {


private static final String TAG = "MonthPayRentActivity";

LEBOTittleBar mBar;
RiseNumberTextView tv_money;
Button mButton;
private ProgressBar mProgressBar;
RiseNumberTextView tvFee1;
double fee;
Dialog mDialog;

/**
 * Chosen payment row; -1 until initCheckBoxs sets 0 with Weixin checked.
 */
int selectType = -1;

CheckBox checkWeixin;

CheckBox checkYue;

CheckBox checkZhifubao;

public static final int RESULT_CODE_PAY_SUCCESS = 1;
public static final int RESULT_CODE_PAY_FAIL = 2;

public static final int RESULT_CODE_REFRESH_MOTHC = 1;
double ablemoney = -1;

String vno;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_monthpay_select);
	// Paired with unregister in onDestroy, so the onEventMainThread handlers receive events only
	// while this activity exists.
	EventBus.getDefault().register(this);
	// These are static fields, so any later reader sees 2 until some other code assigns a new
	// value.
	PaySuccessActivity.payType = 2;
	WXPayEntryActivity.payType = 2;
	PayYuECodeActivity.payType = 2;
	// Defaults to 0 when the extra is missing; the rounded value is what is shown and what
	// startPay sends as totalfee.
	fee = getIntent().getDoubleExtra("fee", 0);
	fee = DeviceUtils.roundTwoDecimals(fee);

	tv_money = (RiseNumberTextView) findViewById(R.id.tv_money);
	mProgressBar = (ProgressBar) findViewById(R.id.bar1);
	mProgressBar.setVisibility(View.GONE);

	mBar = (LEBOTittleBar) findViewById(R.id.LEBOTitlePaySelect);
	mBar.setLeftBtnImgResource(R.mipmap.back);
	mBar.setTittle(R.string.payment_way);

	vno = getIntent().getStringExtra("vno");

	mButton = (Button) findViewById(R.id.btnStartPay);
	tvFee1 = (RiseNumberTextView) findViewById(R.id.paySelectFee1);
	// Animates the displayed fee up to its value as a float.
	tvFee1.withNumber((float) fee).start();

	getBalance();
	initCheckBoxs();
	initListener();
}

private void getBalance() {
	RechargeManager manager = new RechargeManager(this);
	manager.getUserAccountBalance(AppApplication.getRole(), new MonthPayRentBalanceListener(this));
}

private void initCheckBoxs() {
	checkWeixin = (CheckBox) findViewById(R.id.checkWeixin);
	checkZhifubao = (CheckBox) findViewById(R.id.checkZhifubao);
	checkYue = (CheckBox) findViewById(R.id.checkYue);

	// The boxes themselves ignore taps; selection goes through the listeners on the surrounding
	// rows paySelectrl1 to paySelectrl3.
	checkYue.setClickable(false);
	checkWeixin.setClickable(false);
	checkZhifubao.setClickable(false);
	findViewById(R.id.paySelectrl1).setOnClickListener(new PaySelectWeixinListener(this));
	findViewById(R.id.paySelectrl2).setOnClickListener(new PaySelectZhifubaoListener(this));
	// The balance row is hidden unless the "isBalance" property is true; its listener is still
	// attached, but a GONE view gets no taps.
	if (!AppApplication.isPropertyTrue("isBalance")) {
		findViewById(R.id.paySelectrl3).setVisibility(View.GONE);
	}
	findViewById(R.id.paySelectrl3).setOnClickListener(new PaySelectBalanceListener(this));

	checkWeixin.setChecked(true);
	selectType = 0;
}

public void initListener() {
	mBar.setLeftBtnListener(new MonthPayRentBackListener(this));
	mButton.setOnClickListener(new MonthPayRentPayClickListener(this));
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// Switches on resultCode regardless of which request returned; any other code leaves this
	// screen open.
	switch (resultCode) {
	case RESULT_CODE_PAY_SUCCESS:
		setResult(RESULT_CODE_PAY_SUCCESS);
		finish();
		break;

	case RESULT_CODE_PAY_FAIL:
		setResult(RESULT_CODE_PAY_SUCCESS);
		finish();
		break;
	default:
		break;
	}
}

@Override
public void handleMessege(Message msg) {

}

public void onEventMainThread(Object event) {

}

final void startPay() {
	MonthCardManager manager = new MonthCardManager(getApplicationContext());
	Mctrans rec = new Mctrans();
	// uid comes from the role and phoneno from the login user id; the remaining text fields are
	// copied from intent extras and are null when an extra is absent.
	rec.uid = AppApplication.getRole();
	rec.phoneno = AppApplication.getLoginUserId();
	rec.pid = getIntent().getStringExtra("pid");
	rec.pname = getIntent().getStringExtra("pname");
	rec.mcid = getIntent().getStringExtra("mcid");
	rec.mtype = getIntent().getStringExtra("type");
	rec.duration = getIntent().getStringExtra("duration");
	rec.vno = getIntent().getStringExtra("vno");
	rec.totalfee = fee;
	rec.month = getIntent().getStringExtra("month");

	manager.postMctrans(rec, new MonthPayRentOrderListener(this));
}


/**
 * On success, reports the result to the caller and posts RentedParkRefreshEvent before closing.
 */
public void onEventMainThread(MonthCardPayEvent msg) {
	setResult(RESULT_CODE_PAY_SUCCESS);
	EventBus.getDefault().post(new RentedParkRefreshEvent());
	finish();
}

@Override
protected void onDestroy() {
	super.onDestroy();
	EventBus.getDefault().unregister(this);
}

@Override
protected void onPause() {
	super.onPause();
	AnalyticsHelper.onPageEnd(TAG);
}

@Override
protected void onResume() {
	super.onResume();
	AnalyticsHelper.onPageStart(TAG);
}

@Override
public EditText[] getHideInputEditTexts() {
	return null;
}
}
