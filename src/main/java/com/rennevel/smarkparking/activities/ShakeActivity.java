/*
 * Shake-to-find screen for nearby parking. onCreate starts a location client with GPS on, bd09ll
 * coordinates and a 10 s request interval, reporting to ShakeLocationListener. The client is
 * stopped in onPause and started again in onResume. Each onResume builds a new ShakeDetector whose
 * ShakeTriggerListener gets this activity; the detector is stopped in onPause and onDestroy. The
 * public startAnim and startVibrato play the split-panel animation and a sound. initParklots
 * converts the static myLocation and asks ParkinglotsManager for nearby lots, with results going
 * to ParklotsResultListener3, so myLocation must be set before it is called.
 */
package com.rennevel.smarkparking.activities;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.analytics.agent.AnalyticsHelper;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.managers.ParkinglotsManager;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.components.ShakeDetector;
import com.rennevel.smarkparking.util.DeviceUtils;
import com.ruilang.smarkparking.R;

@SuppressWarnings("deprecation")
public class ShakeActivity extends BaseActivity {
	private LEBOTittleBar mBar;
	protected static final String TAG = "ShakeActivity";
	ShakeDetector mShakeListener = null;
	private RelativeLayout mImgUp;
	private RelativeLayout mImgDn;
	LocationClient mLocClient;
	public ShakeLocationListener myListener = new ShakeLocationListener(this);
	long exitTime;
	ProgressBar bar1;
	/**
	 * Static, so it is shared by every instance of this screen; initParklots reads it and throws
	 * NullPointerException while it is still null.
	 */
	static LatLng myLocation;
	LatLng desLocation;
	/**
	 * Holds the pair returned by the coordinate conversion in initParklots.
	 */
	double[] temp;

	@Override
	public EditText[] getHideInputEditTexts() {
		return new EditText[] {};
	}

	@Override
	public void handleMessege(Message message) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shake);
		mBar = (LEBOTittleBar) findViewById(R.id.LEBOTittleBarShake);
		mImgUp = (RelativeLayout) findViewById(R.id.shakeImgUp);
		mImgDn = (RelativeLayout) findViewById(R.id.shakeImgDown);
		bar1 = (ProgressBar) findViewById(R.id.bar1);
		mBar.setTittle(getString(R.string.shake));
		mBar.setLeftBtnImgResource(R.mipmap.back);
		mBar.setLeftBtnListener(new ShakeBackClickListener(this));

		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// 10 * 1000 ms gives a location request every 10 seconds.
		option.setScanSpan(10 * 1000); // 设置发起定位请求的间隔时间为10s
		mLocClient.setLocOption(option);
		// The client is also started in onResume, which runs right after onCreate, so on first
		// launch start is called twice.
		mLocClient.start();
	}

	// 停车场方法
	public void initParklots() {
		// Latitude is passed first, then longitude.
		temp = DeviceUtils.gcj02ToWgs84(myLocation.latitude, myLocation.longitude);
		Logger.debug(TAG, "temp[1] = " + temp[1]);
		Logger.debug(TAG, "temp[0] = " + temp[0]);
		ParkinglotsManager mmanager = new ParkinglotsManager(getApplicationContext());
		// The converted pair is passed in reverse index order, temp[1] before temp[0], matching
		// the order of the log lines above.
		mmanager.getParkinglotByNearAddLimit(temp[1], temp[0], 2.0, 20, new ParklotsResultListener3(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers a destroy that happens before onResume ever created a detector.
		if (mShakeListener != null) {
			mShakeListener.stop();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mShakeListener != null) {
			mShakeListener.stop();
		}

		// Location updates stop while the screen is not in the foreground and resume in onResume.
		mLocClient.stop();

		AnalyticsHelper.onPageEnd(TAG);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mLocClient.start();
		AnalyticsHelper.onPageStart(TAG);
		// A fresh detector is made on every resume; the previous one was stopped in onPause, so
		// one listens at a time.
		mShakeListener = new ShakeDetector(this);
		mShakeListener.setOnShakeListener(new ShakeTriggerListener(ShakeActivity.this));
	}

	public void startAnim() {
		// The upper panel moves up by half its own height over 500 ms, then the second
		// translation, offset by 500 ms, moves it back down by half its height, for 1000 ms in
		// all.
		AnimationSet animup = new AnimationSet(true);
		TranslateAnimation translateUp = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
				TranslateAnimation.RELATIVE_TO_SELF, -0.5f);
		translateUp.setDuration(500);
		TranslateAnimation translateUpBack = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.5f);
		translateUpBack.setDuration(500);
		translateUpBack.setStartOffset(500);
		animup.addAnimation(translateUp);
		animup.addAnimation(translateUpBack);
		mImgUp.startAnimation(animup);

		// The lower panel mirrors the upper one: down by half its height, then back up, on the
		// same timing.
		AnimationSet animdn = new AnimationSet(true);
		TranslateAnimation translateDn = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.5f);
		translateDn.setDuration(500);
		TranslateAnimation translateDnBack = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
				TranslateAnimation.RELATIVE_TO_SELF, -0.5f);
		translateDnBack.setDuration(500);
		translateDnBack.setStartOffset(500);
		animdn.addAnimation(translateDn);
		animdn.addAnimation(translateDnBack);
		mImgDn.startAnimation(animdn);
	}

	public void startVibrato() {
		MediaPlayer mp = MediaPlayer.create(this, R.raw.shake);
		mp.setLooping(false);
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer player) {
				// Each call creates its own player, which releases itself once playback finishes.
				player.release();
			}
		});
		mp.start();
	}

}
