/*
 * Lists the parks where the user holds month cards, with a search box that filters them. onCreate
 * wires the layout, adapter, empty-state prompt and listeners once. Each onResume starts the
 * analytics page and fetches the list again through MemberCardsManager.getMonthCardPark, and
 * MemberCardsResultListener receives the result; onPause ends the analytics page. If an activity
 * started from here returns RETURN_CODE_REFRESH_MONC, this screen closes as well.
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
import com.rennevel.sdk.datas.VUMonthCardUtil;
import com.rennevel.sdk.managers.MemberCardsManager;
import com.rennevel.smarkparking.components.LEBOMessagePrompt;
import com.ruilang.smarkparking.R;

import java.util.List;

public class SelectParkActivity extends BaseActivity {
	private static final String TAG = "SelectParkActivity";
	/**
	 * RESULT_FIRST_USER is the first application-defined result code, so this value cannot clash
	 * with RESULT_OK or RESULT_CANCELED.
	 */
	public static final int RETURN_CODE_REFRESH_MONC = RESULT_FIRST_USER;

	LEBOMessagePrompt mLeboMessageText;

	EditText mEditSearch;

	MemberCardsAdapter mAdapter;

	ListView mListView;

	ImageButton search_right_message_ib;
	List<VUMonthCardUtil.MemberCards> data_pname;
	List<VUMonthCardUtil.MemberCards> search_data;

	Dialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_coupons);
		mAdapter = new MemberCardsAdapter(this);
		mListView = (ListView) findViewById(R.id.coupons_lv);
		mLeboMessageText = (LEBOMessagePrompt) findViewById(R.id.LeboMessageText);
		search_right_message_ib = (ImageButton) findViewById(R.id.search_right_message_ib);
		mLeboMessageText.setMessageText(R.string.no_park);
		mLeboMessageText.setMessageImage(R.mipmap.no_park);
		mListView.setAdapter(mAdapter);

		mEditSearch = (EditText) findViewById(R.id.search_stall_et);
		mEditSearch.addTextChangedListener(new MemberCardSearchWatcher(this));

		initListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start here pairs with onPageEnd in onPause, so each visible period is timed once.
		AnalyticsHelper.onPageStart(TAG);
		// Reloading on every resume means the list reflects changes made on screens opened from
		// it.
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

	// 获取月卡列表
	private void initdata() {
		// The manager receives the activity itself as its context, not the application context.
		MemberCardsManager mlistAll = new MemberCardsManager(this);
		mlistAll.getMonthCardPark(null, new MemberCardsResultListener(this));
	}

	private void initListener() {
		findViewById(R.id.search_back_btn).setOnClickListener(
				new SelectParkBackClickListener(this));
		search_right_message_ib.setOnClickListener(new SelectParkClearClickListener(this));

		// Item taps, the back button and the clear button each get a listener holding this
		// activity, through which they reach its fields.
		mListView.setOnItemClickListener(new SelectParkItemClickListener(this));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only the result code is checked; requestCode and data are ignored, so any child
		// returning this code closes this screen too.
		if (resultCode == RETURN_CODE_REFRESH_MONC) {

			finish();

		}
	}

}
