/*
 * Shows an existing visit appointment in the same layout as the add screen, filled from intent
 * extras, and lets the user change the date and the welcome and see-off settings. onCreate writes
 * the extras into the rows and into inData/outData, then initListener attaches listener classes
 * that receive this activity. Editing screens post DetailsEventInState and DetailsEventOutState on
 * the EventBus, which replace those holders. onBackPressed compares the holders with the original
 * extras to choose between leaving and asking. Registration in onCreate pairs with the unregister
 * in onDestroy.
 */
package com.rennevel.smarkparking.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rennevel.sdk.Logger;
import com.rennevel.smarkparking.components.ButtonRetangle2;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

/**
 * Visit预约详情页
 */
public class VisitAppointmentDetailsActivity extends BaseActivity {

	private final static String TAG = "VisitAppointmentDetailsActivity";

	// Views objects.
	private LEBOTittleBar mBar;
	private ButtonRetangle2 mBtn;
	RelativeLayout add_visit_seedof_rl,add_visit_wlecome_rl,card_time_rl;
	TextView time_name_tv;
	private TextView wlecome_tv,seedof_tv,car_number_name_tv,note_name_tv;
	private ImageView iv_no,iv_note,iv_welcome,iv_seedof;
	Dialog dlg;
	/**
	 * Set in onCreate from isgreetin and isgreetout: true when the extra is nonzero.
	 */
	Boolean boolean_welcome,boolean_seedof;
	DetailsEventOutState outData;
	DetailsEventInState inData;

	public final static int MESSAGE_BIND_CAR_SUCCESS = 2;
	public final static int MESSAGE_BIND_CAR_FAIL = 3;
	public static final int MESSAGE_SHOW_PROGRESS_DIALOG = 4;
	public static final int MESSAGE_HIDE_PROGRESS_DIALOG = 5;

	/**
	 * Raw flags from the intent; 0, or a missing extra, means that greeting is off.
	 */
	int isgreetin,isgreetout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_add_visit);
		mBar = (LEBOTittleBar) this.findViewById(R.id.LEBOTitleVisitAdd);
		mBtn = (ButtonRetangle2) findViewById(R.id.btn);
		mBtn.setRippSpeed(mBtn.getRippSpeed()*4);
		add_visit_seedof_rl = (RelativeLayout) findViewById(R.id.add_visit_seedof_rl);
		card_time_rl = (RelativeLayout) findViewById(R.id.add_visit_time_rl);
		add_visit_wlecome_rl = (RelativeLayout) findViewById(R.id.add_visit_wlecome_rl);
		car_number_name_tv = (TextView) findViewById(R.id.add_number_name_tv);
		iv_no = (ImageView) findViewById(R.id.iv_no);
		iv_note = (ImageView) findViewById(R.id.iv_note);
		iv_welcome = (ImageView) findViewById(R.id.iv_welcome);
		iv_seedof = (ImageView) findViewById(R.id.iv_seedof);
		time_name_tv = (TextView) findViewById(R.id.add_name_tv);
		note_name_tv = (TextView) findViewById(R.id.note_name_tv);
		seedof_tv = (TextView) findViewById(R.id.seedof_tv);
		wlecome_tv = (TextView) findViewById(R.id.wlecome_tv);
		// The number and note arrow icons are hidden, and initListener attaches no listener to
		// those rows.
		iv_no.setVisibility(View.GONE);
		dlg = ProgressDialogs.showProgress(this,"");
		iv_note.setVisibility(View.GONE);
		card_time_rl.setBackgroundResource(R.drawable.selector_layout);
		mBar.setLeftBtnImgResource(R.mipmap.back);
		mBar.setTittle(getIntent().getStringExtra("name"));
		car_number_name_tv.setText(getIntent().getStringExtra("VisitNo"));	
		time_name_tv.setText(getIntent().getStringExtra("date"));
		Logger.debug(TAG, "isnote = " + getIntent().getIntExtra("isnote",0));
		mBar.setLeftBtnListener(new DetailsBackListener2(this));
		// A note flag of 0, or a missing extra, shows no; any other value shows yes.
		if (getIntent().getIntExtra("isnote",0) == 0) {
			note_name_tv.setText(R.string.no);
		}else{
			note_name_tv.setText(R.string.yes);
		}
		isgreetin = getIntent().getIntExtra("isgreetin",0);
		isgreetout = getIntent().getIntExtra("isgreetout",0);
		// With the greeting off, the row shows the not-enabled label and no arrow; when on, it
		// gets the pressed-state background, the arrow and start_using. The see-off block below
		// follows the same rule.
		if (isgreetin == 0) {
			boolean_welcome = false;
			iv_welcome.setVisibility(View.GONE);
			wlecome_tv.setText(R.string.no_start_using);
		}else{
			boolean_welcome = true;
			add_visit_wlecome_rl.setBackgroundResource(R.drawable.selector_layout);
			add_visit_wlecome_rl.setClickable(true);
			iv_welcome.setVisibility(View.VISIBLE);
			wlecome_tv.setText(R.string.start_using);
		}
		if (isgreetout == 0) {
			boolean_seedof = false;
			iv_seedof.setVisibility(View.GONE);
			seedof_tv.setText(R.string.no_start_using);
		}else{
			boolean_seedof = true;
			add_visit_seedof_rl.setBackgroundResource(R.drawable.selector_layout);
			add_visit_seedof_rl.setClickable(true);
			iv_seedof.setVisibility(View.VISIBLE);
			seedof_tv.setText(R.string.start_using);
		}
		// Seeds the holders from the same extras, with 0 as the second value. Because
		// onBackPressed compares their picture names and greeting strings against these extras,
		// holders that no event replaced count as unchanged.
		inData = new DetailsEventInState(getIntent().getIntExtra("isgreetin",0),0,getIntent().getStringExtra("greetinstr"),getIntent().getStringExtra("inpicname"));
		outData = new DetailsEventOutState(getIntent().getIntExtra("isgreetout",0),0,getIntent().getStringExtra("greetoutstr"),getIntent().getStringExtra("outpicname"));
		initListener();
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	public void onEventMainThread(DetailsEventInState event) {
		inData = event;
	}

	public void onEventMainThread(DetailsEventOutState event) {
		outData = event;
	}
	@Override
	public void handleMessege(Message msg) {
		switch (msg.what) {
		case MESSAGE_HIDE_PROGRESS_DIALOG:
			// The null and isShowing checks make a hide with no dialog showing do nothing.
			if (dlg != null && dlg.isShowing()) {
				dlg.dismiss();
			}
			break;
		case MESSAGE_SHOW_PROGRESS_DIALOG:
			// Recreates the progress dialog if the field is null, then shows it.
			if (dlg == null) {
				dlg = ProgressDialogs.showProgress(this, "");
			}
			dlg.show();
			break;
		case MESSAGE_BIND_CAR_SUCCESS:
			Toast.makeText(getApplicationContext(), R.string.alter_visit_succeed, Toast.LENGTH_SHORT).show();
			break;
		case MESSAGE_BIND_CAR_FAIL:
			Toast.makeText(getApplicationContext(), R.string.alter_visit_fail, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
	@Override
	public EditText[] getHideInputEditTexts() {
		return new EditText[]{};
	}
	public void initListener() {
		mBtn.setOnClickListener(new SaveDetailsClickListener(this));
		String data = getIntent().getStringExtra("date");
		// Parses the date extra by fixed positions, so it must have at least ten characters with
		// digits at 0-3, 5-6 and 8-9, or substring or parseInt throws. For text shaped like
		// "YYYY-03-07" the month passed on is 3, as written, not Calendar's zero-based form.
		int mYear = Integer.parseInt(data.substring(0, 4));
		int mMonth = Integer.parseInt(data.substring(5, 7));
		int mDay = Integer.parseInt(data.substring(8, 10));
		card_time_rl.setOnClickListener(new DetailsDatePickerListener(this, mYear, mMonth, mDay));
		add_visit_seedof_rl.setOnClickListener(new OutAlterClickListener(this));
		add_visit_wlecome_rl.setOnClickListener(new InAlterClickListener(this));
	}
	/**
	 * Builds a new dialog per call; the positive give-up button goes to FinishDialogClickListener
	 * and the negative cancel button to NoOpDialogClickListener.
	 */
	private Dialog getDeleteCollectDialog() {
		android.support.v7.app.AlertDialog builder = new android.support.v7.app.AlertDialog.Builder(this)
				.setTitle(R.string.app_tip)

				.setMessage(R.string.whether_modification).create();
		builder.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.give_up),
				new FinishDialogClickListener(this));
		builder.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.app_cancel),
				new NoOpDialogClickListener(this));
		return builder;
	}
	@Override
	public void onBackPressed() {
		// equals is called on the extras, so outpicname, inpicname, greetoutstr and greetinstr
		// must be present. The screen closes only when both picture names, both greetings and the
		// date text still match the intent; otherwise the give-up dialog appears.
		if (getIntent().getStringExtra("outpicname").equals(outData.getPicName()) && 
			getIntent().getStringExtra("inpicname").equals(inData.getPicName()) &&
			getIntent().getStringExtra("greetoutstr").equals(outData.getGreetStr()) && 
			getIntent().getStringExtra("greetinstr").equals(inData.getGreetStr()) && 
			time_name_tv.getText().toString().equals(getIntent().getStringExtra("date"))) {
			finish();
		}else{
			getDeleteCollectDialog().show();
		}
	}
	@Override
	protected void onPause(){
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
