/*
 * Shows the user's current stall bookings in a pull-to-refresh list and keeps a Bluetooth
 * lock-scan service running while the screen is open. onCreate wires the title bar, list and
 * buttons, then turns Bluetooth on or asks the user to, and starts DeviceScanService. onResume
 * registers on EventBus, shows a progress dialog and requests the current booking records through
 * BookManager, with a listener that holds this activity. A BookRecordHolder event for a listed
 * record whose islock is 1 scrolls to that row, plays a sound, animates it and marks it 0.
 * onDestroy stops the service and disables the adapter.
 */
package com.rennevel.smarkparking.activities;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsHelper;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.VUMonthCardUtil;
import com.rennevel.sdk.managers.BookManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.bluetooth.DeviceScanService;
import com.rennevel.smarkparking.components.ButtonRetangle2;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.com.cctest.view.XListView;

public class OrderStallActivity extends BaseActivity {
	/**
	 * Serves as the log tag and as the page name passed to AnalyticsHelper.onPageStart and
	 * onPageEnd.
	 */
	private static final String TAG = "RentedParkActivity";
	XListView mListView;
	LEBOTittleBar mBar;
	OrderStallAdapter mAdapter;
	Dialog dlg;
	LinearLayout ll_buyrecord;
	View noBR;
	/**
	 * getDays parses this as the start date, so it must hold a yyyy-MM-dd value before getDays
	 * runs, or parse throws ParseException.
	 */
	String time = "";
	TextView bottom_tv;
	/**
	 * Chooses which raw sound doNoise plays; onEventMainThread sets it true just before each call.
	 */
	boolean isOpen;
	List<VUMonthCardUtil.Vumcard> list;
	private AssetFileDescriptor fileDesc;

	/**
	 * 播放提示音
	 */
	final void doNoise() {
		// The raw resource descriptor points into the APK, so its start offset and length must be
		// handed to setDataSource along with the file descriptor.
		if (isOpen) {
			fileDesc = getResources().openRawResourceFd(R.raw.ksuo);
		} else {
			fileDesc = getResources().openRawResourceFd(R.raw.bsuo);
		}
		MediaPlayer player = new MediaPlayer();

		try {
			if (fileDesc != null) {
				player.setDataSource(fileDesc.getFileDescriptor(),
						fileDesc.getStartOffset(),

						fileDesc.getLength());

				// Closing is done right after setDataSource because MediaPlayer keeps its own
				// reference to the data once that call returns.
				fileDesc.close();
				// The listener is given the player so it can be released when playback ends; if
				// any step below throws, the catch releases it instead.
				player.setOnCompletionListener(new ReleasePlayerListener(this, player));
				player.prepare();
				player.start();
			}

		} catch (Exception e) {
			e.printStackTrace();
			// A player that failed in setDataSource or prepare would otherwise keep its native
			// resources.
			player.release();
		}
	}

	/**
	 * Counts days from time to endTime, both ends included: if endTime is two days after time, the
	 * difference is 172800000 ms, which gives 2 + 1 = 3.
	 */
	private int getDays(String endTime) throws ParseException {
		SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date endDate = simpleFormat.parse(endTime);
		Date nowDate = simpleFormat.parse(time);
		long l = endDate.getTime() - nowDate.getTime();
		// Long division truncates toward zero, so an endTime one day before time gives -1 + 1 = 0.
		long day = l / 1000 / 60 / 60 / 24 + 1;
		return (int) day;
	}

	/**
	 * Fetches the current booking records for the app role; OrderStallBookListener gets the result
	 * together with this activity. Runs on every onResume and on each BookRefreshEvent.
	 */
	final void initData() {
		new BookManager(getApplicationContext()).getCurrentBookRecord(AppApplication.getRole(),
				new OrderStallBookListener(this));
	}

	private void initListView() {
		mAdapter = new OrderStallAdapter(this, this);

		mListView.setAdapter(mAdapter);
		// Pull-up load-more is turned off, so only pull-down refresh reaches
		// OrderStallRefreshListener.
		mListView.setPullLoadEnable(false);
		mListView.setXListViewListener(new OrderStallRefreshListener(this));
	}

	private void turnOnBluetooth() {
		Logger.debug(TAG, "turnOnBluetooth");
		Intent turnOn = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
		// Request code 16 is what onActivityResult matches to read the user's answer to the enable
		// prompt.
		startActivityForResult(turnOn, 16);
	}

	@Override
	public EditText[] getHideInputEditTexts() {
		return null;
	}

	@Override
	public void handleMessege(Message msg) {

	}

	/**
	 * isOpenBLE records whether Bluetooth was on or the user accepted the prompt; isShowDialog
	 * becomes false when the user declines.
	 */
	boolean isOpenBLE, isShowDialog = true;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 16:
			// Case 16 has no break, so it falls into default, which only breaks.
			switch (resultCode) {
			case Activity.RESULT_OK:
				isOpenBLE = true;
				break;
			case Activity.RESULT_CANCELED:
				isShowDialog = false;
				break;
			}
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {

		// Back does not finish at once: the dialog warns that leaving stops scanning, and lets the
		// user leave through ExitDialogClickListener or keep it running through
		// BackgroundRunListener.
		new android.support.v7.app.AlertDialog.Builder(this).setTitle("提示")
				.setMessage("您正在使用蓝牙车位锁扫描服务，返回后不能继续扫描，是否返回？").setPositiveButton("返回", new ExitDialogClickListener(this))
				.setNegativeButton("后台运行", new BackgroundRunListener(this)).show();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_stall);
		ll_buyrecord = (LinearLayout) findViewById(R.id.ll_buyrecord);
		mListView = (XListView) findViewById(R.id.listRentedPark);
		mBar = (LEBOTittleBar) findViewById(R.id.LEBOTitleRentedPark);
		noBR = findViewById(R.id.LlnoBR);
		bottom_tv = (TextView) findViewById(R.id.bottom_tv);
		mBar.setTittle(getString(R.string.order_stall));
		mBar.setLeftBtnImgResource(R.mipmap.back);
		mBar.setLeftBtnListener(new OrderStallBackClickListener(this));
		mBar.setRightTextColor(R.color.white);
		mBar.setRightText("新增");
		mBar.setRightTextListener(new SelectParkClickListener(this));
		bottom_tv.setOnClickListener(new BuyRecordClickListener(this));

		isShowDialog = true;
		checkPermission(1, new String[] { "android.permission.BLUETOOTH" });

		initListView();
		// Bluetooth work runs only from API 18, the level that added Bluetooth LE; on older
		// devices this screen starts no scan service.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
			BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if (bluetoothAdapter != null) {
				// When enable() returns true the scan service starts now; when false the system
				// prompt is shown, and onResume starts the service later if the adapter is on by
				// then.
				if (!bluetoothAdapter.enable()) {
					isOpenBLE = false;
					turnOnBluetooth();
				} else {
					isOpenBLE = true;
					startService(new Intent(this, DeviceScanService.class));
				}
			}
		}
		ButtonRetangle2 btnExit = (ButtonRetangle2) findViewById(R.id.btnExit);
		// Makes the exit button's ripple four times its default speed.
		float rippleSpeed = 4 * btnExit.getRippSpeed();
		btnExit.setRippSpeed(rippleSpeed);
		btnExit.setOnClickListener(new SelectParkButtonListener(this));
	}

	@Override
	public void onDestroy() {
		// The scan service and the adapter are shut down with the screen, so scanning does not
		// outlive it.
		stopService(new Intent(this, DeviceScanService.class));
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
			BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if (bluetoothAdapter != null) {
				bluetoothAdapter.disable();
			}
		}
		super.onDestroy();
	}

	/**
	 * Delivered on the main thread only while the activity is registered, that is between onResume
	 * and onPause.
	 */
	public void onEventMainThread(final BookRecordHolder bookRecord) {
		if (bookRecord == null || bookRecord.record == null)
			return;
		Toast.makeText(this, "进入车锁区域", Toast.LENGTH_SHORT).show();
		if (mAdapter == null)
			return;
		for (int i = 0; i < mAdapter.getCount(); i++) {
			if (mAdapter.getRecords().get(i).uuid == bookRecord.record.uuid) {
				// Only a matching record with islock 1 reacts; setting it to 0 below makes a
				// repeated event for the same record do nothing.
				if (mAdapter.getRecords().get(i).islock == 1) {// open
					// The adapter's cached view for position i holds the image that is animated.
					View viewCache = mAdapter.getViewCache().get(i);
					View image = viewCache.findViewById(R.id.imgAnim);

					mListView.setSelection(i);
					isOpen = true;// 解锁
					doNoise();
					image.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
							R.anim.anim_lockdown));
					mAdapter.getRecords().get(i).islock = 0;
					Toast.makeText(getApplicationContext(), "开锁成功", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Any BookRefreshEvent reloads the whole list through initData.
	 */
	public void onEventMainThread(BookRefreshEvent message) {
		initData();
	}

	@Override
	protected void onPause() {
		// Pairs with the register in onResume, so events reach this screen only while it is in the
		// foreground.
		EventBus.getDefault().unregister(this);
		super.onPause();
		AnalyticsHelper.onPageEnd(TAG);
	}

	@Override
	protected void onResume() {
		EventBus.getDefault().register(this);
		super.onResume();
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
			BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if (bluetoothAdapter != null) {
				if (bluetoothAdapter.isEnabled()) {
					startService(new Intent(this, DeviceScanService.class));

				}

			}
		}
		AnalyticsHelper.onPageStart(TAG);
		// The progress dialog is built once and shown again on each resume before the reload.
		if (dlg == null)
			dlg = ProgressDialogs.showProgress(this, "");
		dlg.show();
		initData();
	}
}
