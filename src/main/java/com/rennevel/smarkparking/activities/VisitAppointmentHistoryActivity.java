/*
 * Lists past visit appointments. onCreate sets up the title bar and the XListView, then requests
 * the first page from VisitManager, and HistoryResultListener handles the reply. Pull-to-refresh
 * and load-more are both turned off, so onCreate makes a single request.
 */
package com.rennevel.smarkparking.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import com.rennevel.sdk.managers.VisitManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.ruilang.smarkparking.R;

import java.util.ArrayList;

import org.com.cctest.view.XListView;

/**
 * 历史预约
 */
public class VisitAppointmentHistoryActivity extends BaseActivity {
	protected static final String TAG = "VisitAppoinHisActivity";
	LEBOTittleBar mBar;
	XListView mListView;
	HistoryAdapter mAdapter;
	Dialog mDialog;
	public static final int COUNT = 20;
	public int page;
	TextView tvNoPkHis;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appointment_history);
		mBar = (LEBOTittleBar) this.findViewById(R.id.LEBOTitleAppHistory);
		tvNoPkHis = (TextView) findViewById(R.id.tvNoPkHis);
		mListView = (XListView) findViewById(R.id.lv_Ongoing);
		// This adapter has null data and is replaced in initListView before the request is sent.
		mAdapter = new HistoryAdapter(this, null, this);
		mListView.setAdapter(mAdapter);
		mBar.setTittle(R.string.visit_history);
		mBar.setLeftBtnImgResource(R.mipmap.back);
		mBar.setRightText(R.string.overdue);
		mBar.setRightTextColor(R.color.white);
		mDialog  = ProgressDialogs.showProgress(this,"");
		// initListener puts the item click on the list view itself, so it survives the adapter
		// swap in initListView.
		initListener();
		page = 0;
		mListView.setPullRefreshEnable(false);//刷新
		mListView.setPullLoadEnable(false); //加载
		initListView();
		getDatas();
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
	}
	@Override
	protected void onPause(){
		super.onPause();
		com.analytics.agent.AnalyticsHelper.onPageEnd(TAG);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		com.analytics.agent.AnalyticsHelper.onPageStart(TAG);
	}
	@Override
	public void handleMessege(Message msg) {
		
	}
	@Override
	public EditText[] getHideInputEditTexts() {
		return null;
	}
	public void initListener() {
		mBar.setLeftBtnListener(new HistoryBackClickListener(this));
		mBar.setRightTextListener(new HistoryCompletedClickListener(this));
		mListView.setOnItemClickListener(new HistoryItemClickListener(this));
	}
	/**
	 * The replacement adapter starts with an empty list and the application context, and the
	 * XListView listener is attached to the list view alongside it.
	 */
	private void initListView() {
		mAdapter = new HistoryAdapter(this, new ArrayList<>(), getApplicationContext());
		mListView.setAdapter(mAdapter);
		mListView.setXListViewListener(new HistoryPullListener(this));
	}
	final void getDatas() {
		// The third argument is page*20, written as a literal rather than COUNT, so page 0 gives 0
		// and page 1 gives 20; the role and "1" are passed unchanged.
		new VisitManager(this).getVisithistory(AppApplication.getRole(),"1",page*20, new HistoryResultListener(this));
	}
}
