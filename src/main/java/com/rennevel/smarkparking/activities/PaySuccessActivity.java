/*
 * Shows the payment confirmation screen, choosing its title and texts from the static payType,
 * which other screens such as PaySelectActivity set beforehand. Values 1 to 5 select the parking
 * fee, monthly rental, visitor, recharge and booking texts; any other value keeps the layout's own
 * texts under the pay_success title. For monthly rental it also posts a RentedParkRefreshEvent on
 * the default EventBus. In every case it clears
 * SystemMessageNotificationReceiver.firstActivityShown and queues message 4 to its own handler.
 */
package com.rennevel.smarkparking.activities;

import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import com.analytics.agent.AnalyticsHelper;
import com.rennevel.sdk.Logger;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.receivers.SystemMessageNotificationReceiver;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

public class PaySuccessActivity extends BaseActivity {
    private static final String TAG = "PaySuccessActivity";
    private LEBOTittleBar mBar;
    private TextView tvTips;
    private TextView TvSuces;

    /**
     * Queued once from onCreate; handleMessege matches it but takes no action.
     */
    public static final int MESSAGE_ONSUBSCRIBE_SUCCEED = 4;

    /**
     * Static, so it is shared across the process and keeps its last value until another screen
     * sets it; after a process restart it is 0, which matches no branch.
     */
    public static int payType;

    //停车费
    public static final int PAYTYPE_PARKING_FEE = 1;

    //租用月租车
    public static final int PAYTYPE_MONTHC_FEE = 2;

    //无车牌访客
    public static final int PAYTYPE_VISIT_FEE = 3;

    //充值
    public static final int PAYTYPE_RECHARGE_FEE = 4;

    //预约车位
    public static final int PAYTYPE_BOOK_CAR = 5;


    @Override
    public EditText[] getHideInputEditTexts() {
        return null;
    }

    @Override
    public void handleMessege(Message msg) {

        switch (msg.what) {
            case MESSAGE_ONSUBSCRIBE_SUCCEED:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_pay_success);
        tvTips = (TextView) findViewById(R.id.tvPaySuccessTips);
        TvSuces = (TextView) findViewById(R.id.TvSuces);
        mBar = (LEBOTittleBar) findViewById(R.id.LEBOTitlePaySuccess);
        mBar.setLeftBtnImgResource(R.mipmap.back);
        mBar.setTittle(R.string.pay_success);
        mBar.setLeftBtnListener(new PaySuccessBackClickListener(this));
        mBar.setRightBtnImgResource(R.mipmap.share);
        mBar.setRightBtnListener(new PaySuccessActionClickListener(this));

        Logger.debug(TAG, "payType = " + payType);
        // Visitor payments change only the title; recharge also changes the success text, and
        // booking changes both texts.
        if (payType == PAYTYPE_PARKING_FEE) {
            mBar.setTittle(getString(R.string.parking_fee_pay));
            tvTips.setText(getString(R.string.pay_succeed));

        } else if (payType == PAYTYPE_MONTHC_FEE) {
            mBar.setTittle(getString(R.string.payment_way));
            // Posted as this screen opens, so subscribers to rented-space refreshes hear of the
            // payment right away.
            EventBus.getDefault().post(new RentedParkRefreshEvent());
        } else if (payType == PAYTYPE_VISIT_FEE)
            mBar.setTittle(getString(R.string.order_pay));
        else if (payType == PAYTYPE_RECHARGE_FEE) {
            mBar.setTittle(getString(R.string.recharge));
            TvSuces.setText(getString(R.string.recharge_succeed));
        } else if (payType == PAYTYPE_BOOK_CAR) {
            mBar.setTittle(getString(R.string.order_pay));
            TvSuces.setText(getString(R.string.pay_success));
            tvTips.setText(getString(R.string.order_stall_info));
        }

        // Cleared on every open, whatever the payType.
        SystemMessageNotificationReceiver.firstActivityShown = false;

        getHandler().sendEmptyMessage(MESSAGE_ONSUBSCRIBE_SUCCEED);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.onPause("PaySuccessActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.onResume("PaySuccessActivity");
    }

    boolean bolean = true;
}
