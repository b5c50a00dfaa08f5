package com.qualatra.indoor.common;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

/**
 * Shared state and helpers of the indoor map module.
 */
public class CommonUtil {
	/** Base address of the indoor server; SetIpAddressActivity edits it. */
	public static String API_URL = "http://127.0.0.1:18080/indoor";
	public static final String VERSION = "VERSION";
	public static final String ISFRIST = "ISFRIST";
	public static Gson gson = new Gson();
	public static UserInfo userinfo = new UserInfo();

	/** Device and user details sent with every server request. */
	public static class UserInfo {
		public String mac, username, device, appVersion, dpi;
	}

	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static void log(String s) {
		Log.d("indoor", s);
	}

	public static void showToast(Context c, String s) {
		Toast.makeText(c, s, Toast.LENGTH_SHORT).show();
	}

	public static void showToastLong(Context c, String s) {
		Toast.makeText(c, s, Toast.LENGTH_LONG).show();
	}

	/** The folder that holds mht_bl/, the same one the app's local map button uses. */
	public static String getAppPath(Context c) {
		return Environment.getExternalStorageDirectory() + "/lebosmartpark/localmap";
	}
}
