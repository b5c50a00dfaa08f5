/*
 * Shows a paged list of the user's discount coupons that are used or overdue. onCreate sets up the
 * title bar and an empty adapter, turns off pull-to-refresh and load-more, and calls getdata for
 * page 0. getdata asks DisCouponManager for both coupon states at once and hands the reply to
 * OverdueCouponResultListener, which works with the adapter, the page counter and the no-coupon
 * view. Analytics page timing is tied to onResume and onPause.
 */
package com.rennevel.smarkparking.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.analytics.agent.AnalyticsHelper;
import com.rennevel.sdk.managers.DisCouponManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.ruilang.smarkparking.R;

import java.util.ArrayList;

import org.com.cctest.view.XListView;
import org.json.JSONArray;

public class OverdueDisCouActivity extends BaseActivity {

	/** The adapter. */
	OverdueCouponAdapter adapter;

	/** The v no cp. */
	View vNoCP;

	/** The Constant TAG. */
	protected static final String TAG = "OverdueDisCouActivity";

	/** The m list view. */
	XListView mListView;

	/** The m bar. */
	LEBOTittleBar mBar;

	/** The dlg. */
	Dialog dlg;

	/** The page. */
	int page;

	/** The Constant COUNT. */
	final static int COUNT = 20;
	/**
	 * Status tags sent to the server; both go in one request so used and overdue coupons come back
	 * together.
	 */
	public static final String DISCOUNT_TAG_USED = "0";
	public static final String DISCOUNT_TAG_OVERDUE = "-1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_overdue_discou);
		mBar = (LEBOTittleBar) findViewById(R.id.LEBOTitleOvDisCou);
		mListView = (XListView) findViewById(R.id.discount_coupon_list);
		vNoCP = findViewById(R.id.noCP);
		mBar.setTittle(R.string.discount_coupon);
		mBar.setLeftBtnImgResource(R.mipmap.back);
		mBar.setLeftBtnListener(new OverdueBackListener(this));
		// Page index; the request offset is COUNT times this.
		page = 0;
		// Pull gestures start off, so the list loads only through getdata.
		mListView.setPullRefreshEnable(false);
		mListView.setPullLoadEnable(false);
		initListView();

		getdata();
	}

	/**
	 * Loads the used and overdue coupons of the current page.
	 */
	final void getdata() {
		DisCouponManager dmCouponManager = new DisCouponManager(this);
		// The tags are sent as a JSON array string, ["0","-1"].
		JSONArray m = new JSONArray();
		m.put(DISCOUNT_TAG_USED);
		m.put(DISCOUNT_TAG_OVERDUE);

		// Offset worked as COUNT * page: page 0 gives 0, page 2 gives 40.
		dmCouponManager.getDiscountCoupon(AppApplication.getRole(),
				m.toString(), COUNT * page, new OverdueCouponResultListener(
						this));
	}

	/**
	 * Inits the list view.
	 */
	private void initListView() {
		// Starts empty; rows are added once the coupon reply arrives.
		adapter = new OverdueCouponAdapter(this, new ArrayList<>(),
				this);
		mListView.setAdapter(adapter);
		mListView.setXListViewListener(new OverdueRefreshListener(this));

	}

	/**
	 * Stop list view.
	 */
	private void stopListView() {
		// Ends both the refresh and load-more animations so the list header and footer hide
		// whatever triggered them.
		mListView.stopRefresh();
		mListView.stopLoadMore();
	}

	@Override
	public void handleMessege(Message msg) {

	}

	@Override
	public EditText[] getHideInputEditTexts() {
		return new EditText[] {};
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
}
