/*
 * Shows the price of renewing a month card for a chosen number of months. onResume asks
 * MonthCardManager for the card type matching mcid. An IntEvent delivered on the main thread sets
 * selectMonth and recomputes the price through initDatas. The EventBus registration made in
 * onCreate is undone in onDestroy, so events arrive only while the activity is alive. A result
 * code of 1 from a started activity closes this screen.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsHelper;
import com.rennevel.model.IntEvent;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.SdkInstance;
import com.rennevel.sdk.datas.MembercardUtil;
import com.rennevel.sdk.datas.VUMonthCardUtil;
import com.rennevel.sdk.managers.MonthCardManager;
import com.rennevel.smarkparking.components.ButtonRetangle2;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.List;

public class RenewMonthCardActivity extends BaseActivity {

	private static final String TAG = "RenewMonthCardActivity";
	public static final int MESSAGE_TIME_FAILED = 1;

	private LEBOTittleBar LEBOTitleMonthCard;
	private RelativeLayout card_time_rl;
	private ButtonRetangle2 month_card_pay_btn;
	private TextView park_name_tv;
	private TextView tvRendPrice;

	/**
	 * Number of months chosen, 1 until an IntEvent arrives. initDatas multiplies the monthly
	 * charge by it.
	 */
	private int selectMonth = 1;
	TextView car_number_name_tv;
	TextView time_name_tv;
	TextView tvSpace;
	List<VUMonthCardUtil.Monthcard> listTotal;
	double price;
	String mcid;
	String pid;
	String pname;
	MembercardUtil.Membercard selectedMode;

	/**
	 * 月卡查询
	 */
	private void getdata() {
		// Runs on every resume, so the card type is fetched again each time the screen returns.
		MonthCardManager mg = new MonthCardManager(getApplicationContext());
		mg.getMonthcardTypeByMcid(mcid, new RenewMonthCardResultListener(this));
	}

	final void initDatas() {
		// Price and selection are cleared first, so when no type matches, the price label stays
		// blank.
		tvRendPrice.setText("");
		selectedMode = null;
		price = 0;
		if(listTotal==null||listTotal.size()==0){
			// Falls back to the month card types cached in SdkInstance when no list has been kept
			// yet.
			listTotal = SdkInstance.getInstance(getApplicationContext()).getDataUtil().getMonthCardType();
		}
		// The loop does not stop at a match. If several entries share the tvSpace type, the last
		// one sets mcid, pid, pname and price.
		for (int i = 0; i < listTotal.size(); i++) {
			if (listTotal.get(i).type.equals(tvSpace.getText().toString())) {
				mcid = listTotal.get(i).id;
				pid = listTotal.get(i).pid;
				pname = listTotal.get(i).pname;
				// Only the first charge is used, so every matching entry needs at least one
				// charge.
				double numPrice = listTotal.get(i).charges.get(0).c;
				// Building each BigDecimal from Double.toString keeps the short decimal form. A
				// charge of 12.5 stays exactly 12.5, and selectMonth 3 is widened to 3.0, so the
				// product is 37.50 and price becomes 37.5.
				BigDecimal b1 = new BigDecimal(Double
						.toString(numPrice)); // 注意这里 ，b1，b2 只能用 Double，不能用double
				BigDecimal b2 = new BigDecimal(Double
						.toString(selectMonth));
				price = b1.multiply(b2).doubleValue();
			}
		}
		// A price of 0 shows nothing; otherwise the number is followed by the basic string.
		tvRendPrice.setText(price == 0 ? "" : price + getString(R.string.basic));
	}

	private void initListener() {
		card_time_rl.setOnClickListener(new DatePickerClickListener(this));
		month_card_pay_btn.setOnClickListener(new RenewSubmitClickListener(this));
	}

	@Override
	public EditText[] getHideInputEditTexts() {
		return null;
	}

	@Override
	public void handleMessege(Message msg) {
		switch (msg.what) {
		case MESSAGE_TIME_FAILED:
			Toast.makeText(getApplicationContext(),
					R.string.get_time_fail, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.debug(TAG, "resultCode =" + resultCode);
		// Any started activity that returns result code 1 closes this screen, whatever the request
		// code was.
		if(resultCode==1){
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rented_park_detail);
		EventBus.getDefault().register(this);
		LEBOTitleMonthCard = (LEBOTittleBar) findViewById(R.id.LEBOTitleRentedParkDetail);
		card_time_rl = (RelativeLayout) findViewById(R.id.card_time_rl);
		card_time_rl.setBackgroundResource(R.drawable.selector_layout);
		time_name_tv = (TextView) findViewById(R.id.time_name_tv);
		tvSpace = (TextView) findViewById(R.id.tv_space);
		tvRendPrice = (TextView) findViewById(R.id.tvRendPrice);
		car_number_name_tv = (TextView) findViewById(R.id.car_number_name_tv);
		car_number_name_tv.setText(getIntent().getStringExtra("vno"));

		month_card_pay_btn = (ButtonRetangle2) findViewById(R.id.month_card_pay_btn);

		LEBOTitleMonthCard.setLeftBtnImgResource(R.mipmap.back);
		month_card_pay_btn.setRippSpeed(month_card_pay_btn.getRippSpeed() * 4);

		LEBOTitleMonthCard.setLeftBtnListener(new RenewMonthCardBackListener(this));
		mcid = getIntent().getStringExtra("mcid");
		LEBOTitleMonthCard.setTittle(getIntent().getStringExtra("pname"));
		initListener();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	// EventBus
	public void onEventMainThread(IntEvent event){
		// greenrobot EventBus calls this method by its name on the main thread, so the label and
		// price can be updated directly.
		Logger.debug(TAG, "onEventMainThread EventMonth");
		selectMonth = event.getValue();
		time_name_tv.setText(""+selectMonth);
		initDatas();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsHelper.onPagePause(TAG);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsHelper.onPageResume(TAG);
		getdata();
	}
}
