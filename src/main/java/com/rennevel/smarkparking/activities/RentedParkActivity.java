/*
 * Lists the user's month cards in an XListView, loading them through MonthCardManager with the
 * value page * COUNT. A RentedParkRefreshEvent clears the adapter's cards and reloads from page 0.
 * checkTime asks DisCouponManager for the server time. getDays measures a date against an expiry
 * date, using the server date held in time to choose the reference point. onCreate wires the
 * click, long-click and pull listeners and starts with pull refresh and pull load turned off.
 */
package com.rennevel.smarkparking.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.agent.AnalyticsHelper;
import com.rennevel.sdk.datas.VUMonthCardUtil;
import com.rennevel.sdk.managers.DisCouponManager;
import com.rennevel.sdk.managers.MonthCardManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.components.ButtonRetangle2;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.com.cctest.view.XListView;

public class RentedParkActivity extends BaseActivity {

	private static final String TAG = "RentedParkActivity";

	/**
	 * initData passes page * COUNT, so page 0 gives 0 and page 2 gives 40.
	 */
	public final static int COUNT = 20;
	public int page;
	// Define the View
	LinearLayout ll_buyrecord;
	LEBOTittleBar mBar;
	XListView mListView;
	RentedParkAdapter mAdapter;
	Dialog mDialog;
	TextView bottom_tv;
	ButtonRetangle2 btnExit;
	View noBR;
	String time = "";// 保存服务器获取的时间，以此与过期时间相比较

	/** 请求时间 **/
	final void checkTime() {
		DisCouponManager sm = new DisCouponManager(this);
		sm.getTime(new RentedParkTimeListener(this));
	}

	/**
	 * 返回值：[0] 为标志（1：服务器时间早于过期时间，0：否），[1] 为天数差
	 */
	final int[] getDays(String d1, String d2) throws ParseException {
		// All three strings must be yyyy-MM-dd dates, and time must already hold one before this
		// runs, because an unparseable string throws ParseException.
		SimpleDateFormat simpl = new SimpleDateFormat("yyyy-MM-dd");

		/** d1当前时间，d2过期时间 **/
		Date date = simpl.parse(d1);
		Date date2 = simpl.parse(d2);

		/** 服务器获取到的时间 **/
		Date date3 = simpl.parse(time);

		long diff, diff2;
		int day = 1;
		/** 服务器获取到的时间-过期时间=时间差（为负时） **/
		long diffTimeMillis = (date3.getTime() - date2.getTime());

		// When the server date is before the expiry date, the gap is measured from d2 with flag 1.
		// Otherwise, including an exactly equal date, it is measured from the server date with
		// flag 0.
		if (diffTimeMillis < 0) {
			diff = date.getTime() - date2.getTime();
			day = 1;
		} else {
			diff2 = date.getTime() - date3.getTime();
			diff = diff2;
			day = 0;
		}
		// The milliseconds are divided by 86400000 and truncated toward zero, so a partial day is
		// dropped. If d1 is three days before d2 and the server date is still before expiry, the
		// result is {1, -3}.
		int days = (int) (diff / (1000 * 60 * 60 * 24));

		int[] dayPlus = new int[2];
		dayPlus[0] = day;
		dayPlus[1] = days;

		return dayPlus;
	}

	final void initData() {
		MonthCardManager m = new MonthCardManager(getApplicationContext());
		// The result goes to RentedParkVumcardListener, and page is not advanced here.
		m.getVUMcardByCount(AppApplication.getRole(), page * COUNT, new RentedParkVumcardListener(this));
	}

	List<VUMonthCardUtil.Vumcard> list;

	/**
	 * A refresh event resets the list: entries are cleared and loading restarts from page 0.
	 */
	public void onEventMainThread(RentedParkRefreshEvent event) {
		// getVumcards must return a list that can be cleared; the adapter built in initListView
		// backs it with an ArrayList.
		mAdapter.getVumcards().clear();
		page = 0;
		// 默认数据
		initData();
	}

	@Override
	public EditText[] getHideInputEditTexts() {
		return null;
	}

	@Override
	public void handleMessege(Message msg) {
		switch (msg.what) {

		}

	}

	// Callback for View
	private void initListView() {
		mAdapter = new RentedParkAdapter(this, new ArrayList<VUMonthCardUtil.Vumcard>(), getApplicationContext());
		mListView.setAdapter(mAdapter);

		mListView.setXListViewListener(new RentedParkPullListener(this));
	}

	private void initListener() {
		mBar.setLeftBtnListener(new RentedParkBackListener(this));
		btnExit.setOnClickListener(new SelectParkClickListener2(this));
		mListView.setOnItemClickListener(new RentedParkItemClickListener(this));
		mListView.setOnItemLongClickListener(new RentedParkItemLongClickListener(this));
		mBar.setRightTextListener(new SelectParkButtonListener2(this));
		bottom_tv.setOnClickListener(new BuyRecordClickListener2(this));
	}

	// Activity Life Cycle
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_rented_park);
		noBR = (View) findViewById(R.id.LlnoBR);
		ll_buyrecord = (LinearLayout) findViewById(R.id.ll_buyrecord);
		mListView = (XListView) findViewById(R.id.listRentedPark);
		mBar = (LEBOTittleBar) findViewById(R.id.LEBOTitleRentedPark);
		btnExit = (ButtonRetangle2)findViewById(R.id.btnExit);
		btnExit.setRippSpeed(btnExit.getRippSpeed() * 4);
		bottom_tv = (TextView) findViewById(R.id.bottom_tv);
		mBar.setTittle(R.string.my_robolet);
		mBar.setLeftBtnImgResource(R.mipmap.back);
		// This adapter starts with a null list. initListView replaces it with one backed by an
		// ArrayList, and that is the list a refresh later clears.
		mAdapter = new RentedParkAdapter(this, null, this);
		mListView.setAdapter(mAdapter);
		mBar.setRightTextColor(R.color.white);// 设置字体
		mBar.setRightText(R.string.add);

		initListener();
		page = 0;
		// With pull refresh and pull load both off, loading starts only from initData and refresh
		// events.
		mListView.setPullRefreshEnable(false);
		mListView.setPullLoadEnable(false);
		initListView();
		initData();
	}

	@Override
	public void onDestroy() {
		// Unregistering before super.onDestroy stops refresh events from reaching this activity's
		// adapter once it is being torn down.
		EventBus.getDefault().unregister(this);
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
