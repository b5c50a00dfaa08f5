/*
 * Lists the user's parking history page by page, filtered by parking lot and vehicle. onCreate
 * shows a progress dialog, sets up an empty adapter, starts two requests that fill the filter menu
 * with the user's cars and past lots, and loads the first page. getParkingInfos turns the chosen
 * lot name and plate number into server ids and asks ParkingInfoManager for history at offset
 * COUNT * page. FilterMenuListener, the result listeners and LocationReceiver share the pname,
 * vno, pkls, vnos and location fields with this class.
 */
package com.rennevel.smarkparking.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.analytics.agent.AnalyticsHelper;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.rennevel.sdk.datas.ParkInfoUtil.TempParklots;
import com.rennevel.sdk.datas.VehicleUtil.Vehicle;
import com.rennevel.sdk.managers.CarsManager;
import com.rennevel.sdk.managers.ParkingInfoManager;
import com.rennevel.sdk.managers.ParkinglotsManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.components.ButtonRetangle2;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.components.complexmenu.SelectMenuView;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.rennevel.smarkparking.navi.NaviHelper;
import com.ruilang.smarkparking.R;

import java.util.ArrayList;
import java.util.List;

import org.com.cctest.view.XListView;

/**
 * The Class ParkingHistoryActivity.
 */
public class ParkingHistoryActivity extends BaseActivity {

	/** The adapter. */
	ParkingHistoryAdapter mAdapter;

	/** The m list view. */
	XListView mListView;

	/** The TAG. */
	private static final String TAG = "ParkingHistoryActivity";

	/** The bar. */
	LEBOTittleBar bar;

	/** The page. */
	int page = 0;

	/** The Constant COUNT. */
	final static int COUNT = 20;

	/** The smv. */
	SelectMenuView smv;

	/** The tv no pk his. */
	TextView tvNoPkHis;

	/** The view verify. */
	View viewVerify;

	/** The mbtn verify. */
	ButtonRetangle2 mbtnVerify;

	/** The bar1. */
	View bar1;

	/** The m progress dialog. */
	public Dialog mProgressDialog;

	/** The naviManager. */
	NaviHelper naviManager;

	/** The pkls. */
	List<TempParklots> pkls;

	/** The vnos. */
	List<Vehicle> vnos;

	/** The vno. */
	String pname, vno;

	/**
	 * Location fields shared with LocationReceiver and the navigation dialog listeners.
	 */
	LocationClient mLocClient;

	LatLng mDes;

	LatLng myLocation;

	/**
	 * Built during field setup, so it already holds this activity before onCreate runs.
	 */
	public LocationReceiver myListener = new LocationReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parking_history);
		// Empty filters mean "no filter" in getParkingInfos, so the first load covers every lot
		// and vehicle.
		pname = "";
		vno = "";
		mbtnVerify = (ButtonRetangle2) findViewById(R.id.btnVerify);
		mListView = (XListView) findViewById(R.id.listPkHis);
		mListView.setbackground(R.color.white);
		smv = (SelectMenuView) findViewById(R.id.selectMenuView1);
		tvNoPkHis = (TextView) findViewById(R.id.tvNoPkHis);
		bar = (LEBOTittleBar) findViewById(R.id.LeboTitleParkingHistory);
		bar.setTittle(R.string.park_history);
		bar.setLeftBtnImgResource(R.mipmap.back);
		bar.setLeftBtnListener(new HistoryBackListener(this));
		bar1 = findViewById(R.id.bar1);
		// Loading indicator shown until a result listener changes it.
		bar1.setVisibility(View.VISIBLE);
		viewVerify = findViewById(R.id.viewVerify);
		mListView.setPullRefreshEnable(false);
		mListView.setPullLoadEnable(false);
		// Shown at once; a result listener is expected to dismiss it, as the field is public.
		mProgressDialog = ProgressDialogs
				.showProgress(this, getString(R.string.loading));
		naviManager = new NaviHelper(this);
		initListView();
		initSelectMenuView();
		getParkingInfos();
		mbtnVerify.setRippSpeed(mbtnVerify.getRippSpeed() * 4);
		mbtnVerify.setOnClickListener(new ChargeCarClickListener(this));
	}

	/**
	 * Gets the delete car dialog.
	 *
	 * @param pid
	 *            the pid
	 * @return the delete car dialog
	 */
	final Dialog getDeleteCarDialog(final String pid) {
		// Asks whether to navigate to lot pid; the OK listener gets the pid.
		AlertDialog d2 = new AlertDialog.Builder(this).setTitle(R.string.app_tip)
				.setMessage(getString(R.string.navigation)).create();

		// -1 and -2 are Android's positive and negative dialog button slots.
		d2.setButton(-1, getString(R.string.ok), new ParklotDialogClickListener(this,
				pid));
		d2.setButton(-2, getString(R.string.app_cancel),
				new NavDialogCancelListener(this));
		return d2;
	}

	/**
	 * Gets the parking infos.
	 */
	final void getParkingInfos() {
		ParkingInfoManager mm = new ParkingInfoManager(getApplicationContext());
		String pid = "";

		// Lot filtering applies only when the lot list has loaded and a name other than the "all
		// parking" label is chosen; the loop keeps the last lot whose name matches.
		if (!(pkls == null || TextUtils.isEmpty(pname) || pname
				.equals(getString(R.string.all_parking)))) {
			for (TempParklots p : pkls) {
				if (p.pname.equals(pname)) {
					pid = p.pid;
				}
			}
		}
		String vno1 = "";
		// Maps the chosen plate number to the vehicle's id the same way; with no match vno1 stays
		// empty and all vehicles are shown.
		if (!(vnos == null || TextUtils.isEmpty(vno) || vno
				.equals(getString(R.string.all_vno)))) {
			for (Vehicle p : vnos) {
				if (p.no.equals(vno)) {
					vno1 = p.id;
				}
			}
		}

		// Offset is COUNT * page, so page 1 asks from record 20.
		mm.getHistoryParkInfoByVnosAndPaged(AppApplication.getRole(), COUNT
				* page, pid, vno1, new ParkInfoResultListener(this));
	}

	/**
	 * Inits the list view.
	 */
	private void initListView() {
		// Starts empty; rows come from ParkInfoResultListener.
		mAdapter = new ParkingHistoryAdapter(this, getApplicationContext(),
				new ArrayList<>());
		mListView.setAdapter(mAdapter);
		mListView.setXListViewListener(new RefreshListener(this));

	}

	/**
	 * Inits the select menu view.
	 */
	private void initSelectMenuView() {
		// Both requests are asynchronous and fill pkls and vnos, which getParkingInfos needs
		// before any filter takes effect.
		CarsManager cm = new CarsManager(getApplicationContext());
		cm.getUsersCarsInfo(AppApplication.getRole(), new CarsResultListener(
				this));

		ParkinglotsManager pm = new ParkinglotsManager(getApplicationContext());
		pm.getHistoryParkinglots(AppApplication.getRole(),
				new ParklotsResultListener(this));

		// A menu change is handed to FilterMenuListener, which works on pname and vno.
		smv.setOnMenuSelectDataChangedListener(new FilterMenuListener(this));
	}

	@Override
	public void handleMessege(Message msg) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public EditText[] getHideInputEditTexts() {
		return new EditText[] {};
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
