/*
 * Lets the user enter another vehicle's plate and look up its parking record, so the fee can be
 * paid on that vehicle's behalf. The plate in mTvVno is filled by tapping it
 * (PlateInputClickListener) or by a StringEvent or LabelHolder event from EventBus, delivered on
 * the main thread. getParkingInfo sends the current text to ParkingInfoManager with a
 * ParkInfoResultListener2 callback. A progress dialog is shown and hidden through handler messages
 * 3 and 4, and a result code of 1 or 2 from a started activity closes the screen.
 */
package com.rennevel.smarkparking.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import com.analytics.agent.AnalyticsHelper;
import com.rennevel.model.StringEvent;
import com.rennevel.sdk.managers.ParkingInfoManager;
import com.rennevel.smarkparking.components.ButtonRetangle2;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

public class PayForAnotherActivity extends BaseActivity {
    private static final String TAG = "PayForAnotherActivity";
    private LEBOTittleBar mBar;
    TextView mTvVno;

    /**
     * Message codes read by handleMessege: 3 shows the progress dialog and 4 hides it.
     */
    public static final int MESSAGE_SHOW_DIALOG = 3;
    public static final int MESSAGE_HIDE_DIALOG = 4;

    //交易完成
    public static final int RESULT_CODE_PAY_SUCCESS = 1;
    public static final int RESULT_CODE_PAY_FAIL = 2;

    Dialog mDialog;


    ButtonRetangle2 mBtn;

    @Override
    public void handleMessege(Message msg) {

        switch (msg.what) {
            case MESSAGE_SHOW_DIALOG:
                // The dialog is built once, with an empty message, and reused for every later show
                // request.
                if (mDialog == null)
                    mDialog = ProgressDialogs.showProgress(this, "");
                mDialog.show();
                break;
            case MESSAGE_HIDE_DIALOG:
                // Checking both null and isShowing makes a hide before any show, or a repeated
                // hide, do nothing.
                if (mDialog != null && mDialog.isShowing())
                    mDialog.dismiss();
                break;
        }
    }

    /**
     * 获取停车信息
     */
    final void getParkingInfo() {
        ParkingInfoManager manager = new ParkingInfoManager(this);
        // The plate is read from the view at call time, so whatever the last event or input put
        // there is what gets queried.
        manager.getParkInfoByVno(mTvVno.getText().toString(), new ParkInfoResultListener2(this));
    }

    /**
     * 交易完成回调函数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Both outcomes just close the screen without setting a result of their own.
        switch (resultCode) {
            case RESULT_CODE_PAY_SUCCESS:
                finish();
                break;
            case RESULT_CODE_PAY_FAIL:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy; EventBus throws if the same subscriber registers
        // twice, so this must run once per instance.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        this.setContentView(com.ruilang.smarkparking.R.layout.activity_payfor_another);
        mBar = (LEBOTittleBar) findViewById(com.ruilang.smarkparking.R.id.LEBOTitlePayOther);
        mTvVno = (TextView) findViewById(R.id.editVno);
        mBar.setTittle(getString(com.ruilang.smarkparking.R.string.pay_for_another));
        mBar.setLeftBtnImgResource(com.ruilang.smarkparking.R.mipmap.back);
        mBar.setRightText(getString(com.ruilang.smarkparking.R.string.vno));

        mBtn = (ButtonRetangle2) findViewById(R.id.btn);
        // Makes the button's ripple four times its default speed.
        mBtn.setRippSpeed(mBtn.getRippSpeed() * 4);
        initListener();
    }

    private void initListener() {
        mBar.setLeftBtnListener(new PayForAnotherBackListener(this));
        mBar.setRightTextListener(new PayHistoryClickListener(this));
        mBtn.setOnClickListener(new ParkingInfoQueryClickListener(this));
        mTvVno.setOnClickListener(new PlateInputClickListener(this));
    }


    @Override
    public EditText[] getHideInputEditTexts() {
        return new EditText[0];
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    String carno = "";
    /**
     * carno keeps the plain string of the last StringEvent while the view gets the original text;
     * a LabelHolder event updates only the view, not carno.
     */
    public void onEventMainThread(StringEvent message) {
        carno = message.getText().toString();
        mTvVno.setText(message.getText());
    }

    public void onEventMainThread(LabelHolder message) {
        mTvVno.setText(message.getValue());
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.onPause("PayForAnotherActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.onResume("PayForAnotherActivity");
    }

    int count = 0;

    @Override
    protected void onStop() {
        super.onStop();

    }


}
