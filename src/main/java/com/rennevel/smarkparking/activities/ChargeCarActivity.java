/*
 * Shows the signed-in user's vehicles in a list, with an add action in the title bar and another
 * on the bottom button. The list is cleared and reloaded from CarsManager every time the screen
 * resumes. getDeleteCarDialog builds a confirm dialog for removing one car. When any child screen
 * returns RETURN_CODE_REFRESH_VEHICLE, isAddNew is set, and pressing back passes the same code up
 * to this screen's caller. Results and clicks are handled by separate listener classes, each given
 * this activity.
 */
package com.rennevel.smarkparking.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.analytics.agent.AnalyticsHelper;
import com.rennevel.sdk.managers.CarsManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.components.ButtonRetangle2;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.ruilang.smarkparking.R;

import java.util.ArrayList;

public class ChargeCarActivity extends BaseActivity {
	private final static String TAG = "ChargeCarActivity";
	/**
	 * Used both ways: onActivityResult checks for it from child screens, and onBackPressed sets it
	 * as this screen's result.
	 */
	public static final int RETURN_CODE_REFRESH_VEHICLE = 1;
	public static final int TAG_VERIFING = 0;
	public static final int TAG_VERIFIED = 1;
	public static final int TAG_VERIFIED_FAIL = -1;
	public static final int TAG_UNVERIFIED = -2;

	LEBOTittleBar mTitle;
	ProgressBar bar;
	VehicleListAdapter mAdapter;
	/**
	 * Becomes true once any child screen returns the refresh code; only onCreate resets it to
	 * false.
	 */
	boolean isAddNew;
	ButtonRetangle2 btnExit;

	/**
	 * Created with the delete text in onCreate; this class never shows it itself.
	 */
	com.gc.materialdesign.widgets.ProgressDialog mProgreDialog;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge_cars);
		isAddNew = false;
		bar = (ProgressBar) findViewById(R.id.bar1);
		mTitle = (LEBOTittleBar) findViewById(R.id.LEBOTitleChargeCars);
		mListView = (ListView) findViewById(R.id.listChargeCars);
		btnExit =(ButtonRetangle2) findViewById(R.id.btnExit);
		// Makes the exit button's ripple four times its default speed.
		btnExit.setRippSpeed(btnExit.getRippSpeed()*4);
		// Starts with null data; getCarList swaps in an empty list before every load.
		mAdapter = new VehicleListAdapter(ChargeCarActivity.this, null,
				getApplicationContext());
		mListView.setAdapter(mAdapter);
		mProgreDialog=new com.gc.materialdesign.widgets.ProgressDialog(this, getString(R.string.delete));
		mTitle.setTittle(R.string.car_manage);
		mTitle.setLeftBtnImgResource(R.mipmap.back);

		mTitle.setRightText(R.string.add);
		// The no-cars hint starts hidden, and nothing in this class makes it visible.
		findViewById(R.id.tvNoCars).setVisibility(View.INVISIBLE);
		initListener();

	}


	@Override
	public EditText[] getHideInputEditTexts() {
		return new EditText[0];
	}

	/**
	 * 获取车辆信息
	 */
	final void getCarList(){
		// Empties the list before requesting, so entries from the last load are not shown while
		// the new request runs.
		mAdapter.setVehicles(new ArrayList<>());
		mAdapter.notifyDataSetChanged();
		CarsManager carsManger=new CarsManager(getApplicationContext());
		// Results go to CarsLoadListener, which holds this activity so it can fill mAdapter.
		carsManger.getUsersCarsInfo(AppApplication.getRole(),new CarsLoadListener(this));
	}

	/**
	 * Builds the dialog but does not show it; the caller must call show().
	 */
	final Dialog getDeleteCarDialog(final String carNo) {

		final AlertDialog.Builder alertLogin = new AlertDialog.Builder(
				ChargeCarActivity.this)
				.setTitle(R.string.app_tip)
				.setMessage(R.string.delete_car_record);

		// The dialog is created before its buttons are added because the OK listener needs a
		// reference to the dialog itself, along with the car number.
		final AlertDialog dialog = alertLogin.create();
		dialog.setButton(AlertDialog.BUTTON_POSITIVE,
				getString(R.string.ok),
				new DeleteCarConfirmListener(
						ChargeCarActivity.this, carNo,
						dialog));

		dialog.setButton(AlertDialog.BUTTON_NEGATIVE,
				getString(R.string.app_cancel),
				new ChargeCarCancelListener(
						ChargeCarActivity.this));
		return dialog;
	}

	ListView mListView;

	public void initListener(){
		mTitle.setLeftBtnListener(new ChargeCarBackListener(
				ChargeCarActivity.this));
		//		添加车辆
		mTitle.setRightTextListener(new ChargeCarAddLimitListener(
				ChargeCarActivity.this));

		// The bottom button uses ChargeCarAddListener, while the title's right text uses
		// ChargeCarAddLimitListener.
		btnExit.setOnClickListener(new ChargeCarAddListener(ChargeCarActivity.this));
	}


	@Override
	public void handleMessege(Message msg) {

	}




	@Override
	protected void onResume() {
		// Reloading here covers both the first display and coming back from an add or edit screen.
		super.onResume();
		AnalyticsHelper
				.onPageStart(TAG);
		 //加载车辆列表
		getCarList();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsHelper
				.onPageEnd(TAG);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is ignored, so a return value of 1 from any child marks the list as changed.
		if (resultCode == RETURN_CODE_REFRESH_VEHICLE) {
			isAddNew = true;
		}
	}

	@Override
	public void onBackPressed() {
		if (isAddNew) {
			// The result is set before super.onBackPressed so it is attached before the activity
			// finishes.
			setResult(RETURN_CODE_REFRESH_VEHICLE);
		}
		super.onBackPressed();
		finish();
	}
}
