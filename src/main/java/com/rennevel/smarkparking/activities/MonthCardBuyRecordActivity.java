/*
 * Shows the user's month-card purchase records in an XListView. onCreate sets up the title bar and
 * back button, turns pull gestures off, installs an empty-list adapter with a refresh/load
 * listener, and fetches page 0. getData asks MctransManager for the records of the current role
 * from offset page * 20, and the results go to MonthCardBuyRecordResultListener with this
 * activity.
 */
package com.rennevel.smarkparking.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import com.analytics.agent.AnalyticsHelper;
import com.rennevel.sdk.managers.MctransManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.ruilang.smarkparking.R;

import java.util.ArrayList;

import org.com.cctest.view.XListView;

public class MonthCardBuyRecordActivity extends BaseActivity {
public static final int COUNT = 20;

private LEBOTittleBar mbar;
XListView mListView;
/**
 * Current page; getData's offset is page * 20, so page 1 starts at record 20.
 */
public int page;

Dialog mDialog;
MonthCardBuyRecordAdapter mAdapter;

protected static final String TAG = "MonthCardBuyRecordActivity";
TextView tvNoPkHis;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_buymonthcard_record);

	tvNoPkHis = (TextView) findViewById(R.id.tvNoPkHis);

	mbar = (LEBOTittleBar) findViewById(R.id.LEBOTitleBuyMonthCard);
	mListView = (XListView) findViewById(R.id.buymonth_card_list);

	// This adapter gets a null list and is replaced by initListView a few lines below.
	mAdapter = new MonthCardBuyRecordAdapter(this, null, this);
	mListView.setAdapter(mAdapter);

	mbar.setTittle(R.string.purchase_records);

	mbar.setLeftBtnImgResource(R.mipmap.back);
	mbar.setLeftBtnListener(new MonthCardBuyRecordBackListener(this));
	page = 0;
	mListView.setPullRefreshEnable(false);
	mListView.setPullLoadEnable(false);
	initListView();
	getData();
}

private void initListView() {
	// Replaces the earlier adapter with one backed by an empty list and attaches the refresh/load
	// listener to the list.
	mAdapter = new MonthCardBuyRecordAdapter(this, new ArrayList<>(), getApplicationContext());
	mListView.setAdapter(mAdapter);
	mListView.setXListViewListener(new MonthCardBuyRecordRefreshListener(this));
}

public void getData() {
	MctransManager manager = new MctransManager(this);
	// Same value as COUNT.
	int pageSize = 20;

	manager.getMctransRecord(AppApplication.getRole(), page * pageSize, new MonthCardBuyRecordResultListener(this));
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
protected void onResume() {
	super.onResume();
	AnalyticsHelper.onPageStart(TAG);
}

@Override
public EditText[] getHideInputEditTexts() {
	return new EditText[0];
}
}
