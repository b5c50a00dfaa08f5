package com.rennevel.smarkparking.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.rennevel.smarkparking.services.AutoDownloadApkService;
import com.ruilang.smarkparking.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base of the app's screens. Messages sent to getHandler() arrive in handleMessege. A touch
 * outside the EditTexts of getHideInputEditTexts() hides the soft keyboard they opened. While a
 * screen is in front it shows the app-wide dialogs for the update and new-message broadcasts.
 */
public abstract class BaseActivity extends Activity {

	private final Handler handler = new BaseActivityHandler(this);
	private final BaseDialogReceiver dialogReceiver = new BaseDialogReceiver(this);

	public Handler getHandler() {
		return handler;
	}

	public abstract void handleMessege(Message msg);

	/**
	 * @return the inputs whose keyboard a touch elsewhere hides; null keeps the keyboard as it is
	 */
	public abstract EditText[] getHideInputEditTexts();

	/**
	 * Requests those of the permissions that are not granted yet; the answer comes to
	 * onRequestPermissionsResult with requestCode.
	 */
	public void checkPermission(int requestCode, String[] permissions) {
		List<String> missing = new ArrayList<>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		if (!missing.isEmpty()) {
			ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), requestCode);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		EditText[] editTexts = getHideInputEditTexts();
		View focus = getCurrentFocus();
		if (ev.getAction() == MotionEvent.ACTION_DOWN && editTexts != null
				&& Arrays.asList(editTexts).contains(focus) && !isTouchOn(editTexts, ev)) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
		return super.dispatchTouchEvent(ev);
	}

	private boolean isTouchOn(EditText[] editTexts, MotionEvent ev) {
		Rect rect = new Rect();
		for (EditText editText : editTexts) {
			if (editText.getGlobalVisibleRect(rect) && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter(AutoDownloadApkService.ACTION_UPDATE_DIALOG);
		filter.addAction("ACTION_SYSTEM_MESSAGE");
		filter.addAction("ISAPPRUNNING_MESSAGE_");
		registerReceiver(dialogReceiver, filter);
	}

	@Override
	protected void onPause() {
		unregisterReceiver(dialogReceiver);
		super.onPause();
	}

	/**
	 * "Update now" sends ACTION_UPDATE_BACK, on which AutoDownloadApkService opens the download.
	 * A forced update cannot be dismissed and its other button exits the app. When the last
	 * update did not install (share.update_error), the dialog says so.
	 */
	final void showUpdateDialog(Intent intent) {
		boolean force = intent.getBooleanExtra("isForce", false);
		boolean failed = getSharedPreferences("share", Context.MODE_PRIVATE).getBoolean("update_error", false);
		new AlertDialog.Builder(this)
				.setTitle(failed ? "上次更新未完成，请重新更新" : "发现新版本 V" + intent.getStringExtra("version"))
				.setMessage(intent.getStringExtra("info"))
				.setCancelable(!force)
				.setPositiveButton("立即更新", new UpdateErrorDialogListener(this))
				.setNegativeButton(force ? "退出" : "以后再说", new ExitConfirmDialogListener(this, force))
				.show();
	}

	/**
	 * A maintenance notice (its title) or a tapped notification while the app runs (no title):
	 * "view" opens the message centre, or the login when nobody is logged in.
	 */
	final void showMessageDialog(String title) {
		new AlertDialog.Builder(this)
				.setTitle(R.string.app_tip)
				.setMessage(title == null ? "您有新的消息，是否查看？" : title)
				.setPositiveButton("查看", new LoginOrMessageClickListener(this, this))
				.setNegativeButton(R.string.app_cancel, new DialogCancelListener(this))
				.show();
	}
}
