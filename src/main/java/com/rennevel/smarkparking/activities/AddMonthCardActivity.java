/*
 * Collects a month-card order. The user picks a period in months, a space type and a car through
 * listener objects; each pick arrives as an EventBus event that updates its label and calls
 * initDatas to recompute the price. Card types for the park id passed in the intent are requested
 * again through MonthCardManager on every onResume. initDatas matches the chosen space type
 * against the cached card types, keeps that type's ids and name, and shows the price. A
 * RETURN_CODE_REFRESH_MONC result from a child screen is passed on to this activity's caller
 * before it finishes.
 */
package com.rennevel.smarkparking.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsHelper;
import com.rennevel.model.EmptyEvent;
import com.rennevel.model.IntEvent;
import com.rennevel.model.StringEvent;
import com.rennevel.model.TextEvent;
import com.rennevel.sdk.SdkInstance;
import com.rennevel.sdk.datas.MembercardUtil;
import com.rennevel.sdk.datas.VUMonthCardUtil;
import com.rennevel.sdk.datas.VehicleUtil;
import com.rennevel.sdk.managers.CarsManager;
import com.rennevel.sdk.managers.MonthCardManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.components.ButtonRetangle2;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AddMonthCardActivity extends BaseActivity {

    private static final String TAG = "AddMonthCardActivity";

    /**
     * Message code for handleMessege. It has the same value, 1, as RETURN_CODE_REFRESH_MONC, but
     * the two are used in different places.
     */
    public final static int MESSAGE_TIME_FAILED = 0x1;

    private ButtonRetangle2 mMonthcardPayBtn;
    private RelativeLayout mCardTimeRl,mCardModelRl,mCardNumberRl;
    TextView mTimeNameTv,mTvSpace,mCarNameTv;
    private TextView mTvRendPrice;

    private LEBOTittleBar mBar;
    Dialog mDialog;

    MembercardUtil.Membercard selectedMode;
    /**
     * Card types cached from the SDK data store; initDatas reloads them only while the list is
     * null or empty.
     */
    List<VUMonthCardUtil.Monthcard> listTotal = new ArrayList<VUMonthCardUtil.Monthcard>();
    List<String> data;
    String mcid;
    String pid;
    String pname;
    List<VUMonthCardUtil.Vumcard> list;
    List<VehicleUtil.Vehicle> mVehicles;

    public static final int RETURN_CODE_REFRESH_MONC = 0x1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_month_card);
        EventBus.getDefault().register(this);

        mBar = (LEBOTittleBar) findViewById(R.id.LEBOTitleMonthCard);
        mCardTimeRl = (RelativeLayout) findViewById(R.id.card_time_rl);
        mCardModelRl = (RelativeLayout) findViewById(R.id.card_model_rl);
        mCardNumberRl = (RelativeLayout) findViewById(R.id.card_car_number_rl);
        mTimeNameTv = (TextView) findViewById(R.id.time_name_tv);
        mTvRendPrice = (TextView) findViewById(R.id.tvRendPrice);
        mTvSpace = (TextView) findViewById(R.id.tv_space);
        mCarNameTv = (TextView) findViewById(R.id.car_number_name_tv);
        mMonthcardPayBtn = (ButtonRetangle2) findViewById(R.id.month_card_pay_btn);
        mBar.setLeftBtnImgResource(R.mipmap.back);
        mMonthcardPayBtn.setRippSpeed(mMonthcardPayBtn.getRippSpeed() * 4);

        mBar.setLeftBtnListener(new AddMonthCardBackClickListener(this));
        // The title is the park name passed in the intent under "pname".
        mBar.setTittle(getIntent().getStringExtra("pname"));
        mCardTimeRl.setBackgroundResource(R.drawable.selector_layout);
        mCardModelRl.setBackgroundResource(R.drawable.selector_layout);
        mCardNumberRl.setBackgroundResource(R.drawable.selector_layout);

        initListener();
    }

    private void initListener(){
        mCardTimeRl.setOnClickListener(new DatePickerClickListener3(this));
        mCardModelRl.setOnClickListener(new StallTypeClickListener(this));
        mCardNumberRl.setOnClickListener(new CarPickerClickListener(this));
        mMonthcardPayBtn.setOnClickListener(new SubmitMonthCardClickListener(this));
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each event handler updates one label and then reprices: StringEvent carries the car,
     * TextEvent the space type, and EmptyEvent only triggers a reprice.
     */
    public void onEventMainThread(StringEvent event) {
        mCarNameTv.setText(event.getText());
        initDatas();
    }

    public void onEventMainThread(TextEvent event) {
        mTvSpace.setText(event.getText());
        initDatas();
    }

    public void onEventMainThread(EmptyEvent event) {
        initDatas();
    }

    /**
     * Stays at one month until an IntEvent supplies another count.
     */
    private int selectMonth = 1;

    public void onEventMainThread(IntEvent event) {
        selectMonth = event.getValue();
        mTimeNameTv.setText(selectMonth + "");
        initDatas();
    }

    double price = 0;

    final void getVnos(){
    	new CarsManager(AddMonthCardActivity.this).getUsersCarsInfo(AppApplication.getRole(),new VehicleListListener(this));
    }

    final void initDatas(){
        // Price, selected mode and label are cleared first, so a space type with no matching card
        // leaves the price label empty.
        mTvRendPrice.setText("");
        selectedMode = null;
        price = 0;
        if(listTotal == null || listTotal.size() == 0)
            listTotal = SdkInstance.getInstance(getApplicationContext()).getDataUtil().getMonthCardType();
        for (int i = 0; i < listTotal.size(); i++) {
            // Every matching entry is processed, so if several share the type, the last one sets
            // mcid, pid, pname and the price.
            if (listTotal.get(i).type.equals(mTvSpace.getText().toString())) {
                mcid = listTotal.get(i).id;
                pid = listTotal.get(i).pid;
                pname = listTotal.get(i).pname;

                // Only the first charge of a type is used as the monthly rate.
                double c = listTotal.get(i).charges.get(0).c;
                // Both factors go through decimal strings so the product avoids binary rounding.
                // For example, a rate of 0.1 for 3 months gives BigDecimal("0.1") times
                // BigDecimal("3.0") = 0.30, which reads back as 0.3 instead of
                // 0.30000000000000004.
                BigDecimal b1 = new BigDecimal(Double.toString(c));
                BigDecimal b2 = new BigDecimal(Double.toString(selectMonth));
                price =  b1.multiply(b2).doubleValue();

            }
        }
        // A price of 0 shows nothing; any other price is shown as the number followed by the basic
        // unit string.
        mTvRendPrice.setText(price==0?"":price + getString(R.string.basic));
    }

    @Override
    public EditText[] getHideInputEditTexts() {
        return null;
    }

    @Override
    public void handleMessege(Message message) {
    	switch(message.what){
    	case MESSAGE_TIME_FAILED:
    		Toast.makeText(getApplicationContext(), R.string.get_time_fail, Toast.LENGTH_SHORT).show();
    		break;
    	}
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked: any request that returns RETURN_CODE_REFRESH_MONC
        // closes this screen and reports the same code upward.
        if(resultCode == RETURN_CODE_REFRESH_MONC){
        	Intent intent = new Intent();
            setResult(AddMonthCardActivity.RETURN_CODE_REFRESH_MONC, intent);
            finish();
        }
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
		getdata();
	}
	
	private void getdata(){
		new MonthCardManager(getApplicationContext()).getMonthcardType(getIntent().getStringExtra("pid"), new MonthCardQueryListener(this));
	}


}
