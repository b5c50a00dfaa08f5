/*
 * Shows the details of one current booking from the intent extras pname, vno, time and carport,
 * and hands presses on the open button to CurrentDetailsBookListener, which holds this activity. A
 * progress dialog with the handle text is built in onCreate and kept in dlg, but this class never
 * shows it.
 */
package com.rennevel.smarkparking.activities;

import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v7.app.AlertDialog;
import com.rennevel.smarkparking.components.ButtonRetangle2;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.ruilang.smarkparking.R;

public class OrderStallCurrentDetailsActivity extends BaseActivity {
	LEBOTittleBar mBar;
	AlertDialog dlg;

	private TextView tv_number;
	private TextView car_number_name_tv;
	private TextView time_name_tv;
	private TextView car_stall_tv;
  
	@Override
	public EditText[] getHideInputEditTexts() {
		return new EditText[0];
	}

	@Override
	public void handleMessege(Message msg) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		mBar = (LEBOTittleBar) findViewById(R.id.LEBOTitleOrderCDetails);
		tv_number = (TextView) findViewById(R.id.tv_number);
		car_number_name_tv = (TextView) findViewById(R.id.car_number_name_tv);
		time_name_tv = (TextView) findViewById(R.id.time_name_tv);
		car_stall_tv = (TextView) findViewById(R.id.car_stall_tv);
		mBar.setTittle(getString(R.string.order_stall_details));
		mBar.setLeftBtnImgResource(R.mipmap.back);
		mBar.setLeftBtnListener(new CurrentDetailsBackListener(this));
		// A missing extra yields null, and the TextView then shows empty text.
		car_number_name_tv.setText(getIntent().getStringExtra("pname"));
		tv_number.setText(getIntent().getStringExtra("vno"));
		time_name_tv.setText(getIntent().getStringExtra("time"));
		car_stall_tv.setText(getIntent().getStringExtra("carport"));
		dlg = ProgressDialogs.showProgress(this, getString(R.string.handle));
		ButtonRetangle2 btnOpen = (ButtonRetangle2) findViewById(R.id.btnOpen);
		// Makes the open button's ripple four times its default speed.
		float rippleSpeed = 4 * btnOpen.getRippSpeed();
		btnOpen.setRippSpeed(rippleSpeed);
		btnOpen.setOnClickListener(new CurrentDetailsBookListener(this));
	}
}
