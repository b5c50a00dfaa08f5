/*
 * Lists past stall bookings in a pull-to-refresh list that loads page by page. onResume stops
 * DeviceScanService, shows a progress dialog, empties the list, sets page back to 0 and calls
 * getData, which asks BookManager for history records from offset page*COUNT.
 * BuyRecordBookListener and BuyRecordRefreshListener both hold this activity and drive later
 * loads, and stopListView ends the list's refresh and load-more indicators.
 */
package com.rennevel.smarkparking.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.analytics.agent.AnalyticsHelper;
import com.rennevel.sdk.managers.BookManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.bluetooth.DeviceScanService;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.ruilang.smarkparking.R;

import java.util.ArrayList;

import org.com.cctest.view.XListView;

public class OrderStallBuyRecordActivity extends BaseActivity{

	private LEBOTittleBar mbar;
	Dialog dlg;
	XListView mListView;
	View noBR;
	BuyRecordAdapter adapter;

	int page;
	/**
	 * Page size for history requests: page 2 asks from offset 40.
	 */
	final static int COUNT = 20;

	private void initListView() {
		// This adapter, backed by an empty ArrayList, replaces the one set earlier in onCreate.
		adapter = new BuyRecordAdapter(this, new ArrayList<>(), this);
		mListView.setAdapter(adapter);
		mListView.setXListViewListener(new BuyRecordRefreshListener(this));
	}

	/**
	 * Stops both the pull-down and pull-up indicators, whichever one started the load.
	 */
	final void stopListView() {
		mListView.stopLoadMore();
		mListView.stopRefresh();
	}

	public void getData() {
		// The offset grows with page: page 0 starts at record 0, page 1 at 20.
		new BookManager(getApplicationContext()).getHistoryBookRecord(AppApplication.getRole(),
				page * COUNT, new BuyRecordBookListener(this));
	}

	@Override
	public EditText[] getHideInputEditTexts() {
		return new EditText[0];
	}

	@Override
	public void handleMessege(Message msg) {

	}

	protected static final String TAG = "MonthCardBuyRecordActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buyorderstall_record);
		noBR = findViewById(R.id.noBR);
		mbar = (LEBOTittleBar) findViewById(R.id.LEBOTitleBuyMonthCard);
		mListView = (XListView) findViewById(R.id.buymonth_card_list);
		adapter = new BuyRecordAdapter(this, null, this);
		mListView.setAdapter(adapter);
		mbar.setTittle(getString(R.string.order_record));
		mbar.setLeftBtnImgResource(R.mipmap.back);
		mbar.setLeftBtnListener(new BuyRecordBackClickListener(this));
		initListView();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsHelper.onPageEnd(TAG);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Bluetooth scanning is stopped whenever the history screen comes forward.
		stopService(new Intent(this, DeviceScanService.class));
		AnalyticsHelper.onPageStart(TAG);
		if (dlg == null)
			dlg = ProgressDialogs.showProgress(this, "");
		dlg.show();
		// Rows are cleared and page is reset before loading, so a resume shows fresh data instead
		// of appending to old rows.
		adapter.getRecords().clear();
		page = 0;
		getData();
	}

}
