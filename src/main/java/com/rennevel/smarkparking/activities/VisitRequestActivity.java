/*
 * Screen for sending a visit request. It titles the bar with the park name passed as the "pname"
 * extra, provides a text field for the request and wires the back and submit listeners. onCreate
 * keeps the dialog returned by ProgressDialogs.showProgress in mDialog.
 */
package com.rennevel.smarkparking.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;

import com.analytics.agent.AnalyticsHelper;
import com.rennevel.smarkparking.components.ButtonRetangle2;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.ruilang.smarkparking.R;

/**
 * 一键申请
 */
public class VisitRequestActivity extends BaseActivity {
    Dialog mDialog;
    LEBOTittleBar mBar;
    ButtonRetangle2 mBtn;
    EditText mEtVisitRequest;
    private static final String TAG = "VisitRequestActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_request);
        mBar = (LEBOTittleBar) findViewById(R.id.LEBOTitlVRequest);
        mBtn = (ButtonRetangle2) findViewById(R.id.Btn_VisitRequest);
        // Sets the submit button's ripple speed to four times its current value.
        mBtn.setRippSpeed(mBtn.getRippSpeed() * 4);
        mEtVisitRequest = (EditText) findViewById(R.id.EtVisitRequest);

        mBar.setLeftBtnImgResource(R.mipmap.back);
        // A missing pname extra yields null, which is passed to setTittle unchanged.
        String pname=getIntent().getStringExtra("pname");
        mBar.setTittle(pname);
        mDialog= ProgressDialogs.showProgress(this,"");
        initListener();
    }

    public void initListener(){

        mBar.setLeftBtnListener(new VisitRequestBackListener(this));
        mBtn.setOnClickListener(new VisitRequestSubmitListener(this));



    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page timing starts here and ends in onPause with the same TAG.
        AnalyticsHelper.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd(TAG);
    }

    @Override
    public void handleMessege(Message msg) {

    }

    @Override
    public EditText[] getHideInputEditTexts() {
        return new EditText[0];
    }

}
