/*
 * Shows one parking record passed in through intent extras (fee, plate, entry time and time
 * parked) and relays the result of any activity it started for a result back to its own caller.
 * onCreate reads the extras "fee", "vno", "entertime" and "now", formats them into four text
 * views, and hands the title bar back button and the pay button to listener objects. When a
 * started activity returns result code 1 or 2, the same code becomes this screen's result and the
 * screen closes, so the caller sees that outcome directly.
 */
package com.rennevel.smarkparking.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import com.rennevel.sdk.Logger;
import com.rennevel.smarkparking.components.ButtonRetangle2;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.util.DateUtils;
import com.rennevel.smarkparking.util.DeviceUtils;
import com.ruilang.smarkparking.R;

public class ParkingInfoActivity extends com.rennevel.smarkparking.activities.BaseActivity {
    private static final String TAG = "ParkingInfoActivity";
    private LEBOTittleBar mBar;
    private TextView mTvMoney;
    private TextView mTvCarNo;
    private TextView mTvHous;
    private TextView mTvTime;

    ButtonRetangle2 mBtn;

    //交易完成
    public static final int RESULT_CODE_PAY_SUCCESS = 1;
    public static final int RESULT_CODE_PAY_FAIL = 2;


    @Override
    public void handleMessege(Message msg) {

    }

    Dialog dlg;

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        Logger.debug(TAG, "resultCode =" + resultCode);
        // Only codes 1 and 2 are acted on; any other code, such as RESULT_CANCELED (0), leaves
        // this screen open.
        switch (resultCode) {
            case RESULT_CODE_PAY_SUCCESS:
                // Setting the same code before finish passes the child's outcome up one more level
                // to whoever started this screen.
                setResult(RESULT_CODE_PAY_SUCCESS);
                finish();
                break;
            case RESULT_CODE_PAY_FAIL:
                setResult(RESULT_CODE_PAY_FAIL);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ruilang.smarkparking.R.layout.activity_parking_info);

        mBar = (LEBOTittleBar) findViewById(R.id.LEBOTitleParkInfo);
        mTvMoney = (TextView) findViewById(R.id.TvMoney);
        mTvHous = (TextView) findViewById(R.id.TvHous);
        mTvTime = (TextView) findViewById(R.id.TvTime);
        mTvCarNo = (TextView) findViewById(R.id.TvCarNo);

        mBtn = (ButtonRetangle2) findViewById(R.id.btn);

        mBar.setTittle(getString(R.string.parking_history));
        mBar.setLeftBtnImgResource(com.ruilang.smarkparking.R.mipmap.back);
        mBar.setLeftBtnListener(new ParkingInfoBackListener(this));

        // The "fee" extra must be present and numeric: parseDouble throws NullPointerException on
        // a missing extra and NumberFormatException on non-numeric text.
        double fee =  Double.parseDouble(getIntent().getStringExtra("fee"));

        mTvMoney.setText(DeviceUtils.roundTwoDecimals(fee) + getString(R.string.basic));
        mTvCarNo.setText(getIntent().getStringExtra("vno"));
        mTvTime.setText(DateUtils.formatToLocalDateTime(getIntent().getStringExtra("entertime")));
        // The duration comes from the "entertime" and "now" extras, not the device clock, so both
        // must be in the format DateUtils parses.
        mTvHous.setText(DateUtils.getDurationBetween(getIntent().getStringExtra("entertime"), getIntent().getStringExtra("now")));
        mBtn.setOnClickListener(new PayOptionClickListener(this));
    }

    @Override
    public EditText[] getHideInputEditTexts() {
        return new EditText[0];
    }

}
