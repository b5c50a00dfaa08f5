/*
 * A form for booking a stall: the user picks a plate, a stall and a duration, sees the fee, then
 * submits. onCreate shows the pname extra, loads the user's cars through CarsManager and registers
 * on EventBus for the whole lifetime of the activity. Picker results come back as events:
 * StringEvent sets the plate, Parkplace sets the stall and CodeLabel sets the duration and the
 * price. showOcupiedDialog checks the fields and then calls checkBookState, and a result code of 1
 * from a launched screen is passed back to the caller before finishing.
 */
package com.rennevel.smarkparking.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsHelper;
import com.rennevel.model.StringEvent;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.BookModelUtil;
import com.rennevel.sdk.datas.ParkplaceUtil;
import com.rennevel.sdk.datas.VehicleUtil;
import com.rennevel.sdk.managers.BookManager;
import com.rennevel.sdk.managers.CarsManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.components.ButtonRetangle2;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

import java.util.List;

public class OrderStallDetailsActivity extends BaseActivity {
	private static final String TAG = "OrderStallDetailsActivity";
	/**
	 * Both constants equal 1; RESULT_CODE_PAY_SUCCESS is matched in onActivityResult and also
	 * passed back to the caller.
	 */
	public final static int RESULT_CODE_PAY_SUCCESS = 1;
	public static final int RETURN_CODE_REFRESH_MONC = 1;
	LEBOTittleBar mBar;
	BookModelUtil.BookModel mModel;
	List<VehicleUtil.Vehicle> mVehicles; // 车辆列表
	ParkplaceUtil.Parkplace mParkplace;// 车位信息
	TextView tvParkplace;// 车位信息
	TextView tvPrice; // 费用
	/**
	 * Holds half the chosen CodeLabel code as text: code 3 gives "1.5"; it stays empty until a
	 * duration is picked.
	 */
	String duration;
	private double fee;
	Dialog dlg;
	List<String> data;

	@Override
	public EditText[] getHideInputEditTexts() {
		return new EditText[0];
	}

	@Override
	public void handleMessege(Message msg) {
	}
	/**
	 * Reads mParkplace.pid, so a Parkplace event must have arrived first; showOcupiedDialog only
	 * calls this once the stall text, which that event fills, is not empty.
	 */
	private void checkBookState() {
		new BookManager(getApplicationContext()).checkBookState(
				tv_number.getText().toString(), mParkplace.pid,
				new DetailsBookResultListener(this));
	}
	/**
	 * The id is also given to the listener, so the result can be tied to the model that was
	 * requested.
	 */
	final void getModel(String id) {
		new BookManager(getApplicationContext()).getBookModel(id,
				new DetailsBookModelResultListener(this, id));
	}

	final void getParkplace(String placeId) {
		new BookManager(getApplicationContext()).getBookableParkload(placeId,
				new DetailsParkplaceResultListener(this));
	}

	private void getdata() {
		new CarsManager(this).getUsersCarsInfo(AppApplication.getRole(),
				new DetailsCarsResultListener(this));
	}

	private void initListener() {
		month_card_pay_btn.setOnClickListener(new OccupiedDialogClickListener(
				this));
		card_number_rl.setOnClickListener(new CarSelectClickListener(this));
		tvParkplace.setOnClickListener(new SelectParkplaceClickListener(this));
		time_name_tv.setOnClickListener(new DurationPickerClickListener(this));
	}

	final void showDlg() {
		new android.support.v7.app.AlertDialog.Builder(OrderStallDetailsActivity.this)
				.setTitle(getString(R.string.app_tip))
				.setMessage(getString(R.string.message))
				.setPositiveButton(R.string.ok, new PayConfirmClickListener(this))
				.setNegativeButton(R.string.app_cancel, new DetailsDialogNoopListener(this))
				.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is checked, so a result of 1 from any request code finishes this screen.
		switch (resultCode) {
		case RESULT_CODE_PAY_SUCCESS: {
			setResult(RESULT_CODE_PAY_SUCCESS);
			finish();
			break;
		}
		}
	}

	TextView time_name_tv;

	private ButtonRetangle2 month_card_pay_btn;
	TextView car_number_name_tv;
	private RelativeLayout card_number_rl;
	TextView tv_number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so picker events arrive even while the
		// screen is paused behind a picker.
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_orderstall_details);
		mBar = (LEBOTittleBar) findViewById(R.id.LEBOTitleOrderDetails);
		card_number_rl = (RelativeLayout) findViewById(R.id.card_number_rl);
		month_card_pay_btn = (ButtonRetangle2) findViewById(R.id.month_card_pay_btn);
		float rippleSpeed = 4 * month_card_pay_btn.getRippSpeed();
		month_card_pay_btn.setRippSpeed(rippleSpeed);
		tv_number = (TextView) findViewById(R.id.tv_number);
		time_name_tv = (TextView) findViewById(R.id.time_name_tv);
		car_number_name_tv = (TextView) findViewById(R.id.car_number_name_tv);
		tvParkplace = (TextView) findViewById(R.id.car_stall_tv);
		card_number_rl.setBackgroundResource(R.drawable.selector_layout);
		String pname = getIntent().getStringExtra("pname");
		car_number_name_tv.setText(pname);
		tvPrice = (TextView) findViewById(R.id.tvRendPrice);
		mBar.setTittle(getString(R.string.order_stall));
		mBar.setLeftBtnImgResource(R.mipmap.back);
		mBar.setLeftBtnListener(new DetailsBackListener(this));
		getdata();
		initListener();
		duration = "";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(StringEvent message) {
		tv_number.setText(message.getText());
	}

	public void onEventMainThread(ParkplaceUtil.Parkplace mParkplace) {
		Logger.debug(TAG, "onEventMainThread = ParkplaceUtil");
		this.mParkplace = mParkplace;
		// The stall is shown as area name and stall name joined by a hyphen.
		tvParkplace.setText(this.mParkplace.areaname + "-"
				+ this.mParkplace.name);
	}

	public void onEventMainThread(CodeLabel codeLabel) {
		time_name_tv.setText(codeLabel.label);
		// mModel must already be set here. With code 3 and charge 10, the price shows 30.0 and
		// duration becomes "1.5".
		Logger.debug(TAG,"money = "+(double) codeLabel.code+" charge = "+mModel.charge+" total = "+codeLabel.code*mModel.charge.doubleValue());
		tvPrice.setText(codeLabel.code*mModel.charge.doubleValue()+"");
		duration = codeLabel.code*0.5+"";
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

	public void showOcupiedDialog() {
		// Checks price, then stall, then plate, and shows the toast for the first empty one; the
		// price is filled only by a CodeLabel event.
		if (TextUtils.isEmpty(tvPrice.getText().toString())) {
			Toast.makeText(getApplicationContext(), R.string.no_getfee_fail,
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(tvParkplace.getText().toString())) {
			Toast.makeText(getApplicationContext(), R.string.choose_stall,
					Toast.LENGTH_SHORT).show();
		}
		else if (TextUtils.isEmpty(tv_number.getText().toString())) {
			Toast.makeText(getApplicationContext(), "请选择预约车牌",Toast.LENGTH_SHORT).show();
		}
		else {
			checkBookState();
		}
	}
}
