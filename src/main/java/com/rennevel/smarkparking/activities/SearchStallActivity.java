/*
 * Lets the user search for parking and shows past searches. onCreate adds a footer to the list and
 * creates the history adapter. It then prepares a Baidu PoiSearch with
 * SearchStallPoiResultListener, wires the edit box and list, and fills the list from stored
 * SearchRecord rows. refHistoryAdapter is where the footer shows either the clear-history button
 * or the no-history note, depending on whether the records are empty. The list shows
 * historyAdapter from the start; searchAdapter is built separately.
 */
package com.rennevel.smarkparking.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.analytics.agent.AnalyticsHelper;
import com.gc.materialdesign.views.ButtonIconSquare;
import com.rennevel.sdk.datas.SearchRecord;
import com.rennevel.smarkparking.db.DatabaseHelper;
import com.rennevel.smarkparking.db.SearchRecordDao;
import com.ruilang.smarkparking.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索停车场
 * 
 */

public class SearchStallActivity extends BaseActivity {

	private static final String TAG = "SearchStallActivity";
	private ButtonIconSquare search_back_btn;
	EditText search_stall_et;

	ListView search_stall_lv;
	SearchStallAdapter searchAdapter, historyAdapter;
	ImageButton search_right_message_ib;
	ProgressBar search_right_message_pro;
	ProgressDialog mDialog;

	private Button btnFooter;
	PoiSearch mPoiSearch;
	String city;
	TextView tvNotify;
	View footerView;

	/**
	 * Built with the activity instance when the activity is constructed, so POI search results go
	 * to a listener tied to this screen.
	 */
	private OnGetPoiSearchResultListener mGetListner = new SearchStallPoiResultListener(this);

	// 初始化编辑框功能
	private void initEditText() {
		search_back_btn.setOnClickListener(new SearchStallBackListener(this));
		search_right_message_ib.setOnClickListener(new SearchStallClearTextListener(this));
		search_stall_et.addTextChangedListener(new SearchStallTextWatcher(this));


	}

	final void initHistory() {
		SearchRecordDao srd = new SearchRecordDao(DatabaseHelper.getInstance(getApplicationContext()));
		// Records are read from the database on the calling thread.
		List<SearchRecord> list = srd.queryList("", null);
		// 当list不为空且list大于或等于2个元素时候进行排序；
		if (list != null && list.size() >= 2) {
			Collections.sort(list, new SearchRecordTimeComparator(this));
		}
		// A null result from queryList is passed on, and refHistoryAdapter treats it as having no
		// history.
		refHistoryAdapter(list);
	}

	// Callback for View
	private void initListView() {
		searchAdapter = new SearchStallAdapter(this, new ArrayList<SearchRecord>(), getApplicationContext());
		// historyAdapter must already exist, which is why onCreate builds it before calling this.
		search_stall_lv.setAdapter(historyAdapter);

		// 清除历史记录的选项
		btnFooter.setOnClickListener(new SearchStallClearHistoryListener(this));
		search_stall_lv.setOnItemClickListener(new SearchStallItemClickListener(this));

	}

	final void refHistoryAdapter(List<SearchRecord> history) {
		historyAdapter.setRecords(history);
		historyAdapter.notifyDataSetChanged();
		// The footer stays visible in both cases. It holds the clear button, or, when history is
		// null or empty, the no-history note with the button hidden and unclickable.
		footerView.setVisibility(View.VISIBLE);
		if (history == null || history.size() == 0) {
			btnFooter.setVisibility(View.GONE);
			btnFooter.setClickable(false);
			tvNotify.setText(R.string.no_history);
			tvNotify.setVisibility(View.VISIBLE);
		} else {
			btnFooter.setVisibility(View.VISIBLE);
			btnFooter.setText(R.string.clear_history);
			btnFooter.setClickable(true);
			tvNotify.setVisibility(View.GONE);
		}
	}





	@Override
	public EditText[] getHideInputEditTexts() {
		return new EditText[] { search_stall_et };
	}

	@Override
	public void handleMessege(Message msg) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_stall);
		search_stall_et = (EditText) this.findViewById(R.id.search_stall_et);
		search_back_btn = (ButtonIconSquare) this.findViewById(R.id.search_back_btn);
		search_stall_lv = (ListView) this.findViewById(R.id.search_stall_lv);
		search_right_message_ib = (ImageButton) this.findViewById(R.id.search_right_message_ib);
		search_right_message_pro = (ProgressBar) this.findViewById(R.id.search_right_message_pro);
		tvNotify = (TextView) findViewById(R.id.tvNoRecords);
		footerView = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.item_history_search, null);
		// The footer is added before any adapter is set, which ListView requires on older Android
		// releases.
		search_stall_lv.addFooterView(footerView, null, true);
		historyAdapter = new SearchStallAdapter(this, new ArrayList<SearchRecord>(), getApplicationContext());
		btnFooter = (Button) footerView.findViewById(R.id.item_search_btn);
		city = getIntent().getStringExtra("city");
		// A missing city extra is replaced with an empty string, so city is never null after this.
		if(city==null){
			city = "";
		}

		mDialog = new ProgressDialog(this);
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(mGetListner);
		// Order matters: initListView sets historyAdapter on the list, and initHistory then fills
		// that adapter and sets up the footer.
		initEditText();
		initListView();
		initHistory();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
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
	}
}
