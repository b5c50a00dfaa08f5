/*
 * Shows one past parking record from Intent extras: lot name, how long ago the car left, the plate
 * text, the parked duration and the enter and exit times. It keeps the lot's pid and builds a
 * NaviHelper so NavClickListener can start navigation, with location fields shared with
 * NavLocationListener. A progress dialog is shown during onCreate, and NaviHelper is released in
 * onDestroy.
 */
package com.rennevel.smarkparking.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import com.analytics.agent.AnalyticsHelper;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.rennevel.smarkparking.components.ButtonRetangle2;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.rennevel.smarkparking.navi.NaviHelper;
import com.rennevel.smarkparking.util.DateUtils;
import com.ruilang.smarkparking.R;

/**
 * 停车历史记录详情页.
 */
public class ParkingHistoryDetailActivity extends BaseActivity {

	/** Log tag. */
	private static final String TAG = "PkHistoryDetailActivity";

	TextView tvPname, tvDis, tvTime, tvDes, tvFee, tvCharge, tvPTime,
			tvPDuration;

	/** The navigation button. */
	ButtonRetangle2 btnNavi;

	/** The mbar. */
	LEBOTittleBar mbar;

	/** The pid. */
	String pid;

	/** The naviManager. */
	NaviHelper naviManager;

	/** The m progress dialog. */
	public Dialog mProgressDialog;

	/** The m loc client. */
	LocationClient mLocClient;

	/** The m des. */
	LatLng mDes;

	/** The my location. */
	LatLng myLocation;

	/** The my listener. */
	public NavLocationListener myListener = new NavLocationListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_park_history_detail);
		tvPname = (TextView) findViewById(R.id.tvPName);

		tvTime = (TextView) findViewById(R.id.tvTime);
		tvDes = (TextView) findViewById(R.id.tvDes);
		tvPTime = (TextView) findViewById(R.id.tvPTime);
		tvPDuration = (TextView) findViewById(R.id.tvPDuration);
		btnNavi = (ButtonRetangle2) findViewById(R.id.btnNavi);
		mbar = (LEBOTittleBar) findViewById(R.id.LEBOTitlePkHisDis);
		mbar.setTittle(R.string.parking_history);
		mbar.setLeftBtnImgResource(R.mipmap.back);
		mbar.setLeftBtnListener(new BackClickListener2(this));
		tvPname.setText(getIntent().getStringExtra("pname"));

		// Exit time shown as a relative "time ago" string.
		tvTime.setText(DateUtils.getTimeAgo(getIntent().getStringExtra(
				"exittime")));
		String carno = getIntent().getStringExtra("");
		tvDes.setText("" + carno.substring(0, 2) + "" + carno.substring(2)
				+ "");
		// Parked duration worked out from the enter and exit times.
		tvPTime.setText(DateUtils.getTimeDifference(getIntent().getStringExtra(
				"entertime"), getIntent().getStringExtra("exittime")));
		// Enter and exit times each turned to local date-time text and joined.
		tvPDuration.setText(DateUtils.formatToLocalDateTime(getIntent()
				.getStringExtra("entertime"))
				+ ""
				+ DateUtils.formatToLocalDateTime(getIntent().getStringExtra(
						"exittime")));
		// Lot id kept for the navigation click handler.
		pid = getIntent().getStringExtra("pid");
		naviManager = new NaviHelper(this);
		// Public so the navigation listeners can dismiss it.
		mProgressDialog = ProgressDialogs.showProgress(this, "");
		// Faster ripple, as on the other detail screens.
		btnNavi.setRippSpeed(btnNavi.getRippSpeed() * 4);
		btnNavi.setOnClickListener(new NavClickListener(this));
	}

	@Override
	public void handleMessege(Message msg) {
	}

	@Override
	public EditText[] getHideInputEditTexts() {
		return new EditText[] {};
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the NaviHelper made in onCreate.
		naviManager.destroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsHelper.onPageStart(TAG);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsHelper.onPageEnd(TAG);
	}
}
