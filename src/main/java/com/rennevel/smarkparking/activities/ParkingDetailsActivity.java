/*
 * Shows one parking lot's details from Intent extras: name, address, total and free stalls,
 * distance from the user and a fee table. The lot's GPS position is converted to Baidu coordinates
 * before measuring the straight-line distance from the user's passed-in position. The "charge"
 * text is split into rows for ChargeDesAdapter; with no rows the header says there is no fee
 * standard. NaviClickListener on the navigation button works with the NaviHelper made here, which
 * is released in onDestroy.
 */
package com.rennevel.smarkparking.activities;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.CoordinateConverter.CoordType;
import com.baidu.mapapi.utils.DistanceUtil;
import com.rennevel.smarkparking.components.ButtonRetangle2;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.navi.NaviHelper;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The Class ParkingDetailsActivity.
 */
public class ParkingDetailsActivity extends BaseActivity {

	/** The lv. */
	ListView lv;

	/** The temp. */
	LatLng temp;

	/** The Constant TAG. */
	protected final static String TAG = "ParkingDetailsActivity";

	/** The m bar. */
	LEBOTittleBar mBar;

	/** The tv addr. */
	TextView tvAddr;

	/**
	 * Text views filled once in onCreate from the Intent.
	 */
	TextView tvPname, tvDest, tvChargeDes, tvNdock, tvRestDock;

	/** The tv nav. */
	ButtonRetangle2 tvNav;

	NaviHelper naviManager;

	LatLng start;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_park_details);
		mBar = (LEBOTittleBar) findViewById(R.id.LEBOTitleParkDetail);
		tvPname = (TextView) findViewById(R.id.tvPname);
		tvAddr = (TextView) findViewById(R.id.tvAddr);
		tvDest = (TextView) findViewById(R.id.tvDest);
		tvChargeDes = (TextView) findViewById(R.id.tvChargeDes);
		lv = (ListView) findViewById(R.id.listCharge);
		tvNdock = (TextView) findViewById(R.id.tvNdock);
		tvRestDock = (TextView) findViewById(R.id.tvRestDock);
		tvNav = (ButtonRetangle2) findViewById(R.id.tvNav);
		// Speeds the ripple up fourfold so the press effect ends quickly.
		tvNav.setRippSpeed(tvNav.getRippSpeed() * 4);
		naviManager = new NaviHelper(this);
		// Free stalls are total "ndock" minus used "cdock"; a missing extra counts as 0, e.g. 50
		// and 12 give 38.
		int rest = getIntent().getIntExtra("ndock", 0)
				- getIntent().getIntExtra("cdock", 0);
		tvRestDock.setText(getString(R.string.surplus_stall) + rest);
		tvNdock.setText(getString(R.string.total_stall)
				+ getIntent().getIntExtra("ndock", 0));
		tvAddr.setText(getIntent().getStringExtra("Addr"));
		tvPname.setText(getIntent().getStringExtra("Pname"));
		mBar.setTittle(getString(R.string.parking_lot_details));
		mBar.setLeftBtnImgResource(R.mipmap.back);
		mBar.setLeftBtnListener(new ParkingDetailsBackListener(this));
		Double ParkLatitude = getIntent().getDoubleExtra("ParkLatitude", 0);
		Double ParkLongitude = getIntent().getDoubleExtra("ParkLongitude",
				0);
		// The user's position is used as passed; only the lot's position is converted below.
		start = new LatLng(
				getIntent().getDoubleExtra("MyLatitude", 0),
				getIntent().getDoubleExtra("MyLongitude", 0));
		// Turns the lot's GPS coordinates into Baidu's system so both points share one system
		// before measuring.
		CoordinateConverter converter = new CoordinateConverter();
		converter.from(CoordType.GPS);
		// sourceLatLng待转换坐标
		converter.coord(new LatLng(ParkLatitude, ParkLongitude));
		temp = converter.convert();
		// Distance in meters, cut to a whole number.
		int dis = (int) DistanceUtil.getDistance(start, temp);
		double dis1 = 0;
		// Up to 100 m shows as 0.1 km; otherwise meters become km, e.g. 2345 m gives 2.345, shown
		// as "2.3".
		if (dis <= 100) {
			dis1 = 0.1;
		} else {
			dis1 = dis / 1000.0;
		}
		DecimalFormat df = new DecimalFormat("######0.0");
		tvDest.setText(df.format(dis1) + "");
		List<String[]> charges = new ArrayList<String[]>();
		String charge = getIntent().getStringExtra("charge");

		if (!TextUtils.isEmpty(charge)) {

			// Full-width semicolons become ASCII ones first, so "a,b；c,d" splits into "a,b" and
			// "c,d", giving rows {a,b} and {c,d}.
			String chargeone[] = charge.replaceAll("；", ";").split(
					";");

			if (chargeone.length > 0) {
				for (String string : chargeone) {
					string.replaceAll("", ",");
					String one[] = string.split(",");
					if (one.length > 0) {
						charges.add(one);
					}
				}
			}
		}

		// The adapter gets a row array when any rows exist, and null when none do.
		if (charges.size() > 0) {
			tvChargeDes.setText(R.string.charge_standard);
			ChargeDesAdapter adapter = new ChargeDesAdapter(this, charges
					.toArray(new String[charges.size()][]), this);
			lv.setAdapter(adapter);
		} else {
			tvChargeDes.setText(R.string.no_charge_standard);
			ChargeDesAdapter adapter = new ChargeDesAdapter(this, null,
					this);
			lv.setAdapter(adapter);
		}

		tvNav.setOnClickListener(new NaviClickListener(this));
	}

	@Override
	public void handleMessege(Message msg) {
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
		// Releases the NaviHelper made in onCreate.
		naviManager.destroy();
	}

	@Override
	public EditText[] getHideInputEditTexts() {
		return new EditText[] {};
	}
}
