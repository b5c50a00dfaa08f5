/*
 * Lists bookable parking lots with a search box, following the same layout and lifecycle as
 * SelectParkActivity. Its data comes from ParkinglotsManager.getBookableParkinglots and is handed
 * to ParklotsResultListener2. Each onResume first stops DeviceScanService, then starts the
 * analytics page and reloads the list. A child activity returning RETURN_CODE_REFRESH_MONC closes
 * this screen.
 */
package com.rennevel.smarkparking.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.analytics.agent.AnalyticsHelper;
import com.rennevel.sdk.datas.ParklotsInfoUtil;
import com.rennevel.sdk.managers.ParkinglotsManager;
import com.rennevel.smarkparking.bluetooth.DeviceScanService;
import com.rennevel.smarkparking.components.LEBOMessagePrompt;
import com.ruilang.smarkparking.R;

import java.util.List;

public class SelectParkOrderStallActivity extends BaseActivity {
	/**
	 * The analytics calls in onResume and onPause record this screen under this string, the same
	 * one SelectParkActivity uses.
	 */
	private static final String TAG = "SelectParkActivity";
	public static final int RETURN_CODE_REFRESH_MONC = RESULT_FIRST_USER;

	LEBOMessagePrompt mLeboMessageText;

	EditText mEditSearch;

	ParklotsAdapter mAdapter;

	ListView mListView;

	ImageButton search_right_message_ib;
	List<ParklotsInfoUtil.ParklotsInfo> data_pname;
	List<ParklotsInfoUtil.ParklotsInfo> search_data;

	Dialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_coupons);
		mAdapter = new ParklotsAdapter(this);
		mListView = (ListView) findViewById(R.id.coupons_lv);
		mLeboMessageText = (LEBOMessagePrompt) findViewById(R.id.LeboMessageText);
		search_right_message_ib = (ImageButton) findViewById(R.id.search_right_message_ib);
		mLeboMessageText.setMessageText(R.string.no_park);
		mLeboMessageText.setMessageImage(R.mipmap.no_park);
		mListView.setAdapter(mAdapter);

		mEditSearch = (EditText) findViewById(R.id.search_stall_et);
		mEditSearch.addTextChangedListener(new ParklotsSearchWatcher(this));

		initListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// stopService does nothing if the scan service is not running, so calling it on every
		// resume, before the data load, needs no check.
		stopService(new Intent(this, DeviceScanService.class));
		AnalyticsHelper.onPageStart(TAG);
		initdata();
	}

	@Override
	public EditText[] getHideInputEditTexts() {
		return null;
	}

	@Override
	public void handleMessege(Message msg) {
	}

	@Override
	protected void onPause() {

		super.onPause();

		AnalyticsHelper.onPageEnd(TAG);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// 获取车位列表
	private void initdata() {
		// The manager gets the application context rather than the activity.
		ParkinglotsManager mlistAll = new ParkinglotsManager(this.getApplicationContext());
		mlistAll.getBookableParkinglots(new ParklotsResultListener2(this));
	}

	private void initListener() {
		findViewById(R.id.search_back_btn).setOnClickListener(
				new SelectParkOrderBackClickListener(this));
		search_right_message_ib.setOnClickListener(new SelectParkOrderClearClickListener(this));

		// Row taps go to ParklotsItemClickListener, which receives this activity and so can reach
		// the adapter and the list fields.
		mListView.setOnItemClickListener(new ParklotsItemClickListener(this));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any child returning this code closes the screen, whatever the request code or returned
		// data.
		if (resultCode == RETURN_CODE_REFRESH_MONC) {

			finish();

		}
	}

}
