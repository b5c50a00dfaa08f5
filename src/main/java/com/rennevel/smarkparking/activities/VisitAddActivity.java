/*
 * Builds the form for creating a visit appointment and tracks what the user has changed, so that
 * Back can decide whether to ask before leaving. onCreate binds the rows, writes today's date and
 * gives each row a listener class that receives this activity. Choices made elsewhere come back
 * through EventBus, and the onEventMainThread methods write them into the row texts and into
 * inData/outData. handleMessege turns message codes into progress-dialog and toast changes. The
 * bus registration in onCreate is matched by the unregister in onDestroy.
 */
package com.rennevel.smarkparking.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rennevel.model.ItemEvent;
import com.rennevel.sdk.Logger;
import com.rennevel.smarkparking.components.ButtonRetangle2;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 新增Visit
 */
public class VisitAddActivity extends BaseActivity {
	ButtonRetangle2 mBtn;
	int count = 0;
	//const
	public final static int MESSAGE_BIND_CAR_SUCCESS = 2;
	/**
	 * These codes and the success code above are read by handleMessege; each must stay distinct
	 * because the switch picks the action from msg.what alone.
	 */
	public final static int MESSAGE_BIND_CAR_FAIL = 3;
	public static final int MESSAGE_SHOW_PROGRESS_DIALOG = 4;
	public static final int MESSAGE_HIDE_PROGRESS_DIALOG = 5;
	private final static String TAG = "VisitAddActivity";
	private RelativeLayout add_visit_wlecome_rl,add_visit_seedof_rl;
	private TextView wlecome_tv,seedof_tv;
	// Views objects.
	private LEBOTittleBar mBar;
	private RelativeLayout card_car_number_rl, card_time_rl, card_note_rl;
	private ProgressDialog mProgressDialog;
	TextView time_name_tv, note_name_tv, car_number_name_tv;
	/**
	 * Holds the no label and then the yes label, so index 0 means no and index 1 means yes.
	 */
	List<String> mdata = new ArrayList<String>();
	/**
	 * aviableDate keeps the date written in onCreate; onBackPressed compares the date row against
	 * it to see whether another day was picked.
	 */
	String Id,aviableDate;
	EventVisitOutState outData;
	EventVisitInState inData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_add_visit);
		mBar = (LEBOTittleBar) this.findViewById(R.id.LEBOTitleVisitAdd);
		card_car_number_rl = (RelativeLayout) findViewById(R.id.add_visit_number_rl);
		car_number_name_tv = (TextView) findViewById(R.id.add_number_name_tv);
		card_time_rl = (RelativeLayout) findViewById(R.id.add_visit_time_rl);
		card_note_rl = (RelativeLayout) findViewById(R.id.add_visit_note_rl);
		add_visit_wlecome_rl = (RelativeLayout) findViewById(R.id.add_visit_wlecome_rl);
		time_name_tv = (TextView) findViewById(R.id.add_name_tv);
		note_name_tv = (TextView) findViewById(R.id.note_name_tv);
		wlecome_tv = (TextView) findViewById(R.id.wlecome_tv);
		seedof_tv = (TextView) findViewById(R.id.seedof_tv);
		add_visit_seedof_rl = (RelativeLayout) findViewById(R.id.add_visit_seedof_rl);
		mBtn = (ButtonRetangle2) findViewById(R.id.btn);
		// Quadruples the button's ripple speed relative to the component's current value.
		mBtn.setRippSpeed(mBtn.getRippSpeed()*4);
		add_visit_wlecome_rl.setBackgroundResource(R.drawable.selector_layout);
		card_car_number_rl.setBackgroundResource(R.drawable.selector_layout);
		add_visit_seedof_rl.setBackgroundResource(R.drawable.selector_layout);
		card_time_rl.setBackgroundResource(R.drawable.selector_layout);
		card_note_rl.setBackgroundResource(R.drawable.selector_layout);
		mBar.setTittle(getIntent().getStringExtra("name"));
		//设置返回按键图片
		mBar.setLeftBtnImgResource(R.mipmap.back);
		mBar.setLeftBtnListener(new VisitAddBackListener(this));
		mdata.add(getString(R.string.no));
		mdata.add(getString(R.string.yes));
		//声明Event实体类对象
		inData = new EventVisitInState(0,0,"","");
		outData = new EventVisitOutState(0,0,"","");
		// 获得系统日期,以便于在TextView当中显示
		Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR); // 获取当前年份
		int mMonth = c.get(Calendar.MONTH);// 获取当前月份
		int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
		// Calendar.MONTH is zero-based, so 1 is added, and month and day are zero-padded to two
		// digits; MONTH 2 with day 7 gives text ending in "-03-07".
		aviableDate = mYear + "-" + String.format("%02d", mMonth + 1)+ "-" + String.format("%02d", mDay);
		time_name_tv.setText(aviableDate);
		Clicklistener();

	}

	//处理消息
	@Override
	public void handleMessege(Message msg) {
		switch (msg.what) {
		case MESSAGE_HIDE_PROGRESS_DIALOG:
			// The null and isShowing checks make a hide message before any show, or a repeated
			// hide, do nothing.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			break;
		case MESSAGE_SHOW_PROGRESS_DIALOG:
			// The dialog is built once, set non-cancelable so Back cannot dismiss it, and reused
			// by later show messages.
			if (mProgressDialog == null) {
				mProgressDialog = new ProgressDialog(this);
				mProgressDialog.setCancelable(false);
			}
			mProgressDialog.show();
			break;
		case MESSAGE_BIND_CAR_SUCCESS:
			Toast.makeText(getApplicationContext(), R.string.add_visit_succeed, Toast.LENGTH_SHORT).show();
			break;
		case MESSAGE_BIND_CAR_FAIL:
			Toast.makeText(getApplicationContext(), R.string.add_visit_fail, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
	
	//如果有EditText,返回
	@Override
	public EditText[] getHideInputEditTexts() {
		return null;
	}

	public void Clicklistener() {
		mBtn.setOnClickListener(new SaveVisitClickListener(this));
		card_car_number_rl.setOnClickListener(new CarNumberCheckListener(this));
		// Reads the clock again instead of parsing aviableDate, so the picker starts at the
		// current day with the zero-based month that Calendar returns.
		Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR); // 获取当前年份
		int mMonth = c.get(Calendar.MONTH);// 获取当前月份
		int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
		card_time_rl.setOnClickListener(new DatePickerClickListener2(this, mYear, mMonth, mDay));
		card_note_rl.setOnClickListener(new ShowDialogClickListener(this));
		add_visit_wlecome_rl.setOnClickListener(new InWelcomeClickListener(this));
		add_visit_seedof_rl.setOnClickListener(new OutWelcomeClickListener(this));
	}
	
	/**
	 * Builds a new confirmation dialog on each call; the positive give-up button goes to
	 * FinishDialogListener and the negative cancel button to CancelDialogListener.
	 */
	private Dialog getDeleteCollectDialog() {
		android.support.v7.app.AlertDialog mDialog = new android.support.v7.app.AlertDialog.Builder(this)
				.setTitle(R.string.app_tip)
				.setMessage(R.string.whether_modification).create();
		mDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.give_up), new FinishDialogListener(this));
		mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.app_cancel), new CancelDialogListener(this));
		return mDialog;
	}
	
	@Override
	public void onBackPressed() {
		// Leaves at once only if every row still looks untouched: neither greeting row reads
		// start_using, the car number is empty, the note text does not equal the yes string, and
		// the date row still shows aviableDate. Any other state shows the give-up dialog instead.
		if (!seedof_tv.getText().toString().equals(getString(R.string.start_using)) && 
			!wlecome_tv.getText().toString().equals(getString(R.string.start_using)) &&
			TextUtils.isEmpty(car_number_name_tv.getText()) && 
			!note_name_tv.getText().equals(getString(R.string.yes)) && 
			aviableDate.equals(time_name_tv.getText().toString())) {
			finish();
		} else {
			getDeleteCollectDialog().show();
		}
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(LabelHolder labelHolder) {
		car_number_name_tv.setText(labelHolder.getValue());
	}

	public void onEventMainThread(ItemEvent event) {
		note_name_tv.setText(event.getItem());
	}

	/**
	 * Keeps the whole event as inData; state 0 shows the not-enabled label and any other value
	 * shows start_using, which onBackPressed later reads.
	 */
	public void onEventMainThread(EventVisitInState event) {
		inData = event;
		if (inData.getState() == 0) {
			wlecome_tv.setText(R.string.no_start_using);
		}else{
			wlecome_tv.setText(R.string.start_using);
		}
	}

	/**
	 * Same mapping as the in handler, applied to the see-off row and outData.
	 */
	public void onEventMainThread(EventVisitOutState event) {
		Logger.debug(TAG, "onEventMainThread    +EventVisitOutState");
		outData = event;
		if (outData.getState() == 0) {
			seedof_tv.setText(R.string.no_start_using);
		}else{
			seedof_tv.setText(R.string.start_using);
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Analytics page timing ends here and starts again in onResume under the same TAG.
		com.analytics.agent.AnalyticsHelper.onPageEnd(TAG);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		com.analytics.agent.AnalyticsHelper.onPageStart(TAG);
	}
}
