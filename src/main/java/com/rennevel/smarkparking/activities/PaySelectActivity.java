/*
 * Lets the user pick how to pay a parking fee (WeChat, Alipay or, when enabled, account balance),
 * optionally apply a coupon, and create the transaction. onCreate marks the static payType fields
 * of three other screens as parking fee, reads the "id", "vno" and "pname" extras, hands the
 * payment rows and the start button to listener objects, and requests the account balance. Every
 * onResume fetches the price for the order id through ChargeManager, and a returned coupon
 * triggers one more fetch. startPay sends role, coupon id, user id and plate to
 * TransactionsManager; the screen finishes on a pay result code or a ParkingFeePayEvent from the
 * bus.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.AnalyticsHelper;
import com.gc.materialdesign.views.CheckBox;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.managers.ChargeManager;
import com.rennevel.sdk.managers.RechargeManager;
import com.rennevel.sdk.managers.TransactionsManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.components.textviews.RiseNumberTextView;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.rennevel.smarkparking.wxapi.WXPayEntryActivity;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

public class PaySelectActivity extends BaseActivity {
    private static final String TAG = "PaySelectActivity";
    @Override
    public EditText[] getHideInputEditTexts() {
        return null;
    }

    @Override
    public void handleMessege(Message msg) {

    }

    /**
     * The balance is requested for the current role, and the reply goes to AccountBalanceListener.
     */
    private void getBalance(){
        RechargeManager manager = new RechargeManager(this);
        manager.getUserAccountBalance(AppApplication.getRole(), new AccountBalanceListener(this));
    }

    LEBOTittleBar titleBar;

    /**
     * The three checkboxes are made non-clickable in initCheckBoxs, so only taps on their
     * enclosing rows change the choice.
     */
    CheckBox checkYue;
    CheckBox checkWeixin;
    CheckBox checkZhifubao;

    public static final int RESULT_CODE_PAY_SUCCESS = 1;
    public static final int RESULT_CODE_PAY_FAIL = 2;
    /**
     * Result code from the coupon screen, which returns "cid" and "money" extras.
     */
    public static final int RESULT_CODE_CHOOSE_DIC = 3;

    Button mButton;

    View llMoney;

    /**
     * -1 means no method chosen; initCheckBoxs sets it to 0 and checks WeChat as the default.
     */
    int selectType = -1;
    boolean isStop;

    RelativeLayout paySelectl3;

    String cid = "";
    /**
     * Coupon amount from the "money" extra; stays 0 until a coupon result arrives.
     */
    int dis_money = 0;
    TextView discount_tv;
    RiseNumberTextView tv_money;
    /**
     * Set to true once a coupon result has been received.
     */
    boolean boolea = false;


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode, so any started activity returning 1, 2 or 3
        // lands here.
        switch (resultCode) {
            case RESULT_CODE_PAY_SUCCESS:
                setResult(RESULT_CODE_PAY_SUCCESS);
                finish();
                break;
            case RESULT_CODE_PAY_FAIL:
                setResult(RESULT_CODE_PAY_SUCCESS);
                finish();
                break;
            case RESULT_CODE_CHOOSE_DIC: //优惠券返回
                // A code 3 result must carry an Intent with extras, or getExtras() here throws a
                // NullPointerException.
                cid = data.getExtras().getString("cid");
                dis_money = data.getExtras().getInt("money");
                boolea = true;
                Log.d(TAG, "cid = " + cid);
                Log.d(TAG, "dis_money = " + dis_money);
                // onActivityResult runs before onResume, so returning from the coupon screen
                // fetches the price here and again in onResume.
                getCharge();
                break;
        }
    }

    android.support.v7.app.AlertDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_pay_select);
        EventBus.getDefault().register(this);
        // These static fields are shared state read by other screens; setting them here marks the
        // payment that follows as a parking fee (value 1).
        PaySuccessActivity.payType = PaySuccessActivity.PAYTYPE_PARKING_FEE;
        WXPayEntryActivity.payType = 1;
        PayYuECodeActivity.payType = 1;
        titleBar = (LEBOTittleBar) findViewById(R.id.LEBOTitlePaySelect);
        paySelectl3 = (RelativeLayout) findViewById(R.id.paySelectll1);
        discount_tv = (TextView) findViewById(R.id.discount_tv);
        tv_money = (RiseNumberTextView) findViewById(R.id.tv_money);

        // The coupon row is hidden unless the "isPayCoupon" property is true, though initCheckBoxs
        // still gives it a click listener.
        if (!AppApplication.isPropertyTrue("isPayCoupon"))
            paySelectl3.setVisibility(View.GONE);
        paySelectl3.setBackgroundResource(R.drawable.selector_layout5);
        titleBar.setLeftBtnImgResource(R.mipmap.back);
        titleBar.setTittle(R.string.pay);
        titleBar.setLeftBtnListener(new PaySelectBackListener2(this));

        AId = getIntent().getStringExtra("id");
        vno = getIntent().getStringExtra("vno");
        pname = getIntent().getStringExtra("pname");

        initCheckBoxs();
        mDialog = ProgressDialogs.showProgress(this, getString(R.string.order_generated));

        mButton = (Button) findViewById(R.id.btnStartPay);
        mButton.setOnClickListener(new PayConfirmClickListener2(this));

        bar1 = (ProgressBar) findViewById(R.id.bar1);
        tvFee1 = (TextView) findViewById(R.id.paySelectFee1);
        llMoney = findViewById(R.id.llMoney);

        getBalance();
    }

    /**
     * 初始化CheckBox
     */
    private void initCheckBoxs() {
        checkWeixin = (CheckBox) findViewById(R.id.checkWeixin);
        checkZhifubao = (CheckBox) findViewById(R.id.checkZhifubao);
        checkYue = (CheckBox) findViewById(R.id.checkYue);
        checkYue.setClickable(false);
        checkWeixin.setClickable(false);
        checkZhifubao.setClickable(false);
        // Without the "isBalance" property the balance row is hidden and gets no listener, so
        // balance payment cannot be chosen.
        if (!AppApplication.isPropertyTrue("isBalance"))
            findViewById(R.id.paySelectrl3).setVisibility(View.GONE);
        else
            findViewById(R.id.paySelectrl3).setOnClickListener(new BalancePayClickListener(this));

        findViewById(R.id.paySelectrl1).setOnClickListener(new PaySelectWechatClickListener(this));
        findViewById(R.id.paySelectrl2).setOnClickListener(new PaySelectAlipayClickListener(this));
        checkWeixin.setChecked(true);
        selectType = 0;
        paySelectl3.setOnClickListener(new PaySelectCouponClickListener(this));
    }


    String AId;
    String vno;
    String pname;

    TextView tvFee1;


    ProgressBar bar1;

    /**
     * 完成支付
     */
    final void startPay() {
        TransactionsManager manager = new TransactionsManager(getApplicationContext());

        Logger.debug(TAG, "uid = " + AppApplication.getRole() + " uname = " + AppApplication.getLoginUserId() + " vno = " + vno);
        // cid is only filled in by a coupon result, and the "isotherpay" extra is passed through
        // exactly as the caller supplied it.
        manager.createTransaction(AppApplication.getRole(), cid, AppApplication.getLoginUserId(), vno, getIntent().getStringExtra("isotherpay")
                , new PaySelectTransactionListener(this));

    }

    String orderid;

    int pay;


    /**
     * A ParkingFeePayEvent on the bus ends this screen with the success result.
     */
    public void onEventMainThread(ParkingFeePayEvent event) {
        Logger.debug(TAG, "EventExit");
        setResult(RESULT_CODE_PAY_SUCCESS);
        finish();
    }
    /**
     * Subscribing to Object means every event posted on the bus reaches this method, including
     * ParkingFeePayEvent, which is also handled above.
     */
    public void onEventMainThread(Object o) {
        Logger.debug(TAG, "EventPriv");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate, so the bus stops delivering events to a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
    }




    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.onPause("PaySelectActivity");
        isStop = true;
        // Removing every pending handler callback and message keeps queued work from running while
        // the screen is paused.
        getHandler().removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.onResume("PaySelectActivity");
        // The price is fetched on every resume: the first one after onCreate and each return from
        // another screen.
        getCharge();
    }

    double total_fee;
    double fee;

    private void getCharge(){
        ChargeManager manager = new ChargeManager(getApplicationContext());
        // Uses the "id" extra directly, the same value onCreate stores in AId.
        manager.getPrice(getIntent().getStringExtra("id"), new ChargeResultListener(this));
    }


    double ablemoney = -1;
}
