/*
 * Launch screen. onCreate initializes Fresco and finishes at once if the activity is not the task
 * root. Otherwise it goes fullscreen, reads the app's versionName, looks up whether this version
 * is running for the first time and shows the version text. It then asks BannerManager for a
 * system message, handled by ShowFirstBannerListener. Messages reaching handleMessege drive what
 * follows: MESSAGE_LOG_IN_AUTO tries an automatic login with the saved credentials or else loads
 * the ad list. MESSAGE_SHOW_MAIN closes this screen and opens WelcomeActivity on a version's first
 * run, otherwise MainActivity, passing on the NOTIFICATION_MESSAGE flag.
 */
package com.rennevel.smarkparking.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.analytics.agent.AnalyticsHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.managers.BannerManager;
import com.rennevel.sdk.managers.LogInManager;
import com.rennevel.smarkparking.MainActivity;
import com.rennevel.smarkparking.util.DeviceUtils;
import com.ruilang.smarkparking.R;

public class ShowFirstActivity extends BaseActivity {

	SharedPreferences shp;
	String version;
	/**
	 * Stays false if the package lookup below throws, so the main screen is chosen in that case.
	 */
	boolean isFirst = false;
	private final static String TAG = "ShowFirstActivity";
	private static final int MESSAGE_LOG_IN_AUTO = 0x0001;
	private static final int MESSAGE_SHOW_MAIN = 0x0002;
	private static final int MESSAGE_SHOW_AD = 0x0003;// 显示广告

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Initialized before super.onCreate and setContentView so Fresco is ready before any
		// layout is inflated; SettingActivity later reads Fresco's disk cache.
		Fresco.initialize(this.getApplicationContext());
		shp = this.getSharedPreferences("log_state", Context.MODE_PRIVATE);
		super.onCreate(savedInstanceState);
		// isTaskRoot is false when this activity was started into a task that already holds other
		// activities, and then the splash is skipped.
		if (!isTaskRoot()) {
			finish();
			return;
		} else {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(R.layout.actvivty_show_first);
			try {
				version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
				// For a versionName x the key is "first_x", so each new version counts as a first
				// run again.
				String key = "first_" + version;
				// Defaults to true, so a version with no stored key is treated as a first run;
				// this class only reads the key.
				isFirst = shp.getBoolean(key, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			((TextView) findViewById(R.id.tvVersion)).setText("Version    V" + version);
			new BannerManager(this).getSystemMessage(version, "1", new ShowFirstBannerListener(this));
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	final void getADList() {
		new BannerManager(getApplicationContext()).getInitADs(new AdListListener(this));
	}

	@Override
	public EditText[] getHideInputEditTexts() {
		return null;
	}

	@Override
	public void handleMessege(Message msg) {
		switch (msg.what) {
			case MESSAGE_LOG_IN_AUTO:
				// This local shadows the field but opens the same "log_state" file.
				SharedPreferences shp = this.getSharedPreferences("log_state", Context.MODE_PRIVATE);
				String name = shp.getString("user_name", "");
				String pwd = shp.getString("password", "");
				Logger.debug(TAG, "name =  pwd = " + (TextUtils.isEmpty(pwd) ? "" : "***"));
				// Both name and password must be non-empty to attempt the login; otherwise it goes
				// straight to loading ads.
				if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd)) {
					new LogInManager(getApplicationContext()).logInAuto(name, pwd, DeviceUtils.getMacAddress2(this.getApplicationContext()), new AutoLogInListener(this, shp));
				} else {
					getADList();
				}
				break;
			case MESSAGE_SHOW_MAIN:
				if (isFirst) {
					// The splash finishes before the next screen starts; NOTIFICATION_MESSAGE is
					// passed as false when the launching intent lacks it.
					finish();
					Intent intent2 = new Intent(this, WelcomeActivity.class);
					intent2.putExtra("version", version);
					intent2.putExtra("NOTIFICATION_MESSAGE", getIntent().getBooleanExtra("NOTIFICATION_MESSAGE", false));
					startActivity(intent2);
				} else {
					finish();
					Intent intent3 = new Intent(this, MainActivity.class);
					intent3.putExtra("NOTIFICATION_MESSAGE", getIntent().getBooleanExtra("NOTIFICATION_MESSAGE", false));
					startActivity(intent3);
				}
				break;
			default:
				break;
		}
	}

}
