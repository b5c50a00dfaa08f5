/*
 * Recharge screen where the user enters an amount or taps one of four preset amounts, picks one of
 * two payment options, and starts a transaction. Both payForALI and payForWX get the amount the
 * same way and call RechargeManager.createRechargeTransaction; only the result callback differs. A
 * payment result of success or failure sets RESULT_CODE_REFRESH_MOTHC and closes the screen. A
 * RechargePayEvent on EventBus also closes it.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;

import com.gc.materialdesign.views.CheckBox;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.UrlUtil;
import com.rennevel.sdk.managers.RechargeManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.rennevel.smarkparking.wxapi.WXPayEntryActivity;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

import java.util.Properties;

public class RechargeActivity extends BaseActivity{
	
	protected static final String TAG = "RechargeActivity";
	/**
	 * Title bar. Its right-hand text opens the recharge history.
	 */
	LEBOTittleBar mBar;
    Button bt_100, bt_50 ,bt_200, bt_500;
    EditText mEditText;
    Button mButton;
    /**
     * The two checkboxes cannot be clicked directly; taps on their surrounding rows change them.
     */
    CheckBox checkWeixin, checkZhifubao;
	android.support.v7.app.AlertDialog mDialog;

    public final static int RESULT_CODE_PAY_FAIL = 2;
    public final static int RESULT_CODE_PAY_SUCCESS = 1;
	
	/**
	 * Selected payment option. It is -1 until initCheckBoxs sets it to 0 with checkWeixin checked.
	 */
	int selectType = -1; 
	
	private void initCheckBoxs(){
		checkWeixin = (CheckBox)findViewById(R.id.checkWeixin);
		checkZhifubao = (CheckBox)findViewById(R.id.checkZhifubao);
		
		checkWeixin.setClickable(false);
		checkZhifubao.setClickable(false);
		
		findViewById(R.id.paySelectrl1).setOnClickListener(new WeixinSelectClickListener2(this));
		findViewById(R.id.paySelectrl2).setOnClickListener(new AlipaySelectClickListener2(this));
		
		checkWeixin.setChecked(true);
		selectType = 0;
	}
	
	final void payForALI(){
		
		RechargeManager mm = new RechargeManager(getApplicationContext());
		Logger.debug(TAG, "uid = " + AppApplication.getRole() +" uname = " + AppApplication.getLoginUserId());
		// If the config file can't be loaded, the amount comes from the edit text. If its type
		// property is "0", the amount is fixed at "0.01". Any other type also uses the edit text.
		Properties config = UrlUtil.loadFileConfig(this, "config.properties");
		
		String totalfee = "";
		if(config == null){
			totalfee = mEditText.getText().toString();
		}else{
			if(config.getProperty("type").equals("0")){
				totalfee = "0.01";
			}else{
				totalfee = mEditText.getText().toString();
			}
		}
		Logger.debug(TAG, "totalfee = " + totalfee);
		// The role id and the login user id go with the amount. AlipayRechargeCallback handles the
		// result.
		mm.createRechargeTransaction(AppApplication.getRole(), AppApplication.getLoginUserId(), totalfee,  new AlipayRechargeCallback(this));
	}
	
	/**
	 * Identical to payForALI except that WeixinRechargeCallback receives the result.
	 */
	final void payForWX(){
		RechargeManager mm = new RechargeManager(getApplicationContext());
		Logger.debug(TAG, "uid = " + AppApplication.getRole() +" uname = " + AppApplication.getLoginUserId());
		Properties config = UrlUtil.loadFileConfig(this, "config.properties");
		
		String totalfee = "";
		if(config == null){
			totalfee = mEditText.getText().toString();
		}else{
			if(config.getProperty("type").equals("0")){
				totalfee = "0.01";
			}else{
				totalfee = mEditText.getText().toString();
			}
		}
		Logger.debug(TAG, "totalfee = " + totalfee);
		mm.createRechargeTransaction(AppApplication.getRole(), AppApplication.getLoginUserId(), totalfee,  new WeixinRechargeCallback(this));
	}
	
	/**
	 * Returns all four preset buttons to black text and the default background.
	 */
	final void resetMoney() {
		ColorStateList color = getResources().getColorStateList(R.color.black);
		bt_50.setTextColor(color);
		bt_100.setTextColor(color);
		bt_200.setTextColor(color);
		bt_500.setTextColor(color);
		bt_50.setBackgroundResource(R.drawable.bbbbb);
		bt_100.setBackgroundResource(R.drawable.bbbbb);
		bt_200.setBackgroundResource(R.drawable.bbbbb);
		bt_500.setBackgroundResource(R.drawable.bbbbb);
	}
	
	public void MyClickListen(){
		mEditText.setOnClickListener(new RechargeEditClickListener(this));
		bt_50.setOnClickListener(new Amount50ClickListener(this));
		bt_100.setOnClickListener(new Amount100ClickListener(this));
		bt_200.setOnClickListener(new Amount200ClickListener(this));
		bt_500.setOnClickListener(new Amount500ClickListener(this));
		mButton.setOnClickListener(new PayClickListener(this));
	}
	

	@Override
	public EditText[] getHideInputEditTexts() {
		return new EditText[]{};
	}
	
	@Override
	public void handleMessege(Message msg) {

	}
	
	/**
	 * Has the value 1, the same as RESULT_CODE_PAY_SUCCESS, so the caller receives 1 after both
	 * success and failure.
	 */
	public final static int RESULT_CODE_REFRESH_MOTHC = 1;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode alone and ignores requestCode. Any code other than 1 or 2 leaves
		// the screen open.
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		EventBus.getDefault().register(this);
		// Static fields shared with the payment result screens; both are set to 4 before any
		// payment starts.
		PaySuccessActivity.payType = 4;
		WXPayEntryActivity.payType = 4;
		mBar = (LEBOTittleBar)findViewById(R.id.LEBOTitRecharge);
		mBar.setTittle(R.string.recharge);
		mBar.setLeftBtnImgResource(R.mipmap.back);
		mBar.setLeftBtnListener(new RechargeBackClickListener(this));
		mBar.setRightText(R.string.histroy);
		mEditText = (EditText)findViewById(R.id.editMoney);
		bt_50 = (Button)findViewById(R.id.bt_50);
		bt_100 = (Button)findViewById(R.id.bt_100);
		bt_200 = (Button)findViewById(R.id.bt_200);
		bt_500 = (Button)findViewById(R.id.bt_500);
		mBar.setRightTextListener(new RechargeHistoryClickListener(this));
		// The watcher receives every edit to the amount field.
		RechargeAmountTextWatcher watcher = new RechargeAmountTextWatcher(this);
		mEditText.addTextChangedListener(watcher);
		// Made once here for use while an order is being created.
		mDialog = ProgressDialogs.showProgress(this, getString(R.string.order_generated));
		mButton = (Button)findViewById(R.id.btnStartPay);
		MyClickListen();
		// Runs after the click listeners are set so that checkWeixin starts selected and
		// selectType is 0.
		initCheckBoxs();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	    // Unregisters after super.onDestroy, pairing the register call in onCreate.
	    EventBus.getDefault().unregister(this);
	}

	/**
	 * Runs on the main thread for each RechargePayEvent.
	 */
	public void onEventMainThread(RechargePayEvent event){
		Logger.debug(TAG, "EventExit");
		finish();   //监听关闭activity事件
	}

	/**
	 * Subscribing to Object receives every posted event, RechargePayEvent included. This one only
	 * logs.
	 */
	public void onEventMainThread(Object event){
		Logger.debug(TAG, "EventPriv");
	}
	
}
