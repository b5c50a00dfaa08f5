/*
 * Shows the user's recharge history in an XListView with pull-to-refresh and load-more turned off.
 * getData asks RechargeManager for records using COUNT times page, and
 * RechargeHistoryResultCallback handles the reply. The adapter is set twice in onCreate, and the
 * one from initListView, which has an empty list, is the one that stays.
 */
package com.rennevel.smarkparking.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import com.analytics.agent.AnalyticsHelper;
import com.rennevel.sdk.managers.RechargeManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.ruilang.smarkparking.R;

import java.util.ArrayList;

import org.com.cctest.view.XListView;

public class RechargeHistoryActivity extends BaseActivity {
	
	protected static final String TAG = "RechargeHistoryActivity";
	Dialog dlg;
	LEBOTittleBar mBar;
	XListView mListView;
	TextView tvNoPkHis;
	RechargeHistoryAdapter mAdapter;
	/**
	 * Page index; onCreate sets it to 0.
	 */
	public int page;
	public static final int COUNT = 20;
	
	private void initListView(){
		mAdapter = new RechargeHistoryAdapter(this, new ArrayList<>(), getApplicationContext());
		mListView.setAdapter(mAdapter);
		mListView.setXListViewListener(new RechargeHistoryRefreshListener(this));
	}
	
	/**
	 * Passes COUNT * page, so page 0 sends 0 and page 1 sends 20.
	 */
	public void getData(){
		RechargeManager mm = new RechargeManager(this);
		mm.getRechargeHistory(AppApplication.getRole(), COUNT * page, new RechargeHistoryResultCallback(this));
	}
	
	@Override
	public EditText[] getHideInputEditTexts() {
		return new EditText[]{};
	}
	
	@Override
	public void handleMessege(Message msg) {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_history);
		mBar = (LEBOTittleBar)findViewById(R.id.LEBOTitRechHistroy);
		tvNoPkHis = (TextView)findViewById(R.id.tvNoPkHis);
		mListView = (XListView)findViewById(R.id.mListView);
		// initListView replaces this adapter a few lines later.
		mAdapter = new RechargeHistoryAdapter(this, null, this);
		mListView.setAdapter(mAdapter);
		mBar.setTittle(R.string.rechargehistory);
		mBar.setLeftBtnImgResource(R.mipmap.back);
		mBar.setLeftBtnListener(new RechargeHistoryBackClickListener(this));
		page = 0;
		// Both gestures are off, so the refresh listener that initListView sets has no pull to
		// respond to until they are turned on.
		mListView.setPullRefreshEnable(false);
		mListView.setPullLoadEnable(false);
		initListView();
		getData(); // 获取充值记录
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsHelper.onPageStart("RechargeHistoryActivity");
	}
	
	
}
