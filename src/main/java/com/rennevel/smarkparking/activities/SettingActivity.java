/*
 * Settings screen that shows the disk space used by cached images and offers rows to clean the
 * cache, give feedback, see the about page and open one more item. The shown size adds the picture
 * folder on disk to Fresco's main disk cache. Cleaning goes through showCleanCacheDialog and
 * CleanCacheConfirmListener. When a MESSAGE_GET_CACHE message reaches handleMessege, the progress
 * dialog is hidden and the size is measured again. The progress dialog is created once in onCreate
 * and dismissed in onDestroy.
 */
package com.rennevel.smarkparking.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.AnalyticsHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.rennevel.sdk.Logger;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.rennevel.smarkparking.storage.StoragePaths;
import com.rennevel.smarkparking.util.FileUtils2;
import com.ruilang.smarkparking.R;

import java.io.File;

public class SettingActivity extends BaseActivity {
	private final static String TAG = "SettingActivity";
	Dialog mDialog;
	TextView mTvCacheSize;
	public final static int MESSAGE_GET_CACHE = 0x0001;// 清理缓存的的handle代码
	LEBOTittleBar mBar;

	private void getCache() {
		// The two sources are added before formatting; for example 3,000,000 bytes in the picture
		// folder plus 2,000,000 in Fresco's cache gives 5,000,000 for formatSize. Fresco must
		// already be initialized, as ShowFirstActivity does at launch.
		long size = FileUtils2.getFolderSize(new File(StoragePaths.PICTURE_DIR)) + Fresco.getImagePipelineFactory().getMainDiskStorageCache().getSize();
		Logger.debug(TAG, "size = " + size);
		mTvCacheSize.setText(FileUtils2.formatSize(size));
	}

	private void initListener() {
		mBar.setLeftBtnListener(new SettingBackClickListener(this));
		((RelativeLayout) findViewById(R.id.rl1)).setOnClickListener(new SettingCleanCacheClickListener(this));
		((RelativeLayout) findViewById(R.id.rl2)).setOnClickListener(new SettingFeedbackClickListener(this));
		((RelativeLayout) findViewById(R.id.rl3)).setOnClickListener(new SettingAboutUsClickListener(this));
		((RelativeLayout) findViewById(R.id.rl4)).setOnClickListener(new SettingItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_install);
		// The dialog is built once here and reused for every cache clean rather than created per
		// click.
		mDialog = ProgressDialogs.showProgress(this, this.getString(R.string.clearing));
		mTvCacheSize = (TextView) findViewById(R.id.tv_space);
		mBar = (LEBOTittleBar) findViewById(R.id.LEBOTitleInstall);
		mBar.setTittle(R.string.install);
		mBar.setLeftBtnImgResource(R.mipmap.back);
		// The size is measured at creation; after that it only changes when MESSAGE_GET_CACHE
		// arrives.
		getCache();
		initListener();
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
		// Dismissing before super.onDestroy releases the dialog window along with the activity.
		mDialog.dismiss();
		super.onDestroy();
	}

	/**
	 * 清除缓存
	 */
	public void showCleanCacheDialog() {
		// The null negative listener just closes the dialog; only the positive button starts
		// cleaning.
		new AlertDialog.Builder(this).setTitle(R.string.app_tip).setMessage(R.string.clear_cache).setNegativeButton(R.string.app_cancel, null).setPositiveButton(R.string.ok, new CleanCacheConfirmListener(this)).create().show();
	}

	@Override
	public EditText[] getHideInputEditTexts() {
		return new EditText[] {};
	}

	@Override
	public void handleMessege(Message message) {
		switch (message.what) {
			case MESSAGE_GET_CACHE:
				// hide rather than dismiss keeps the same dialog usable for the next clean.
				mDialog.hide();
				getCache();
				break;
			default:
				break;
		}
	}

}
