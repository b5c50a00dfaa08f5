/*
 * Static wrappers over the Android log that pass a tag and message through at debug, info,
 * verbose, warning or error level, but only while isDebug is set.
 */
package jxl.LocalLocateCore.protocol;

import android.util.Log;

public class LogDebug {
	/**
	 * This is set to true and never changed here, so every call logs.
	 */
	private static boolean isDebug = true;

	public static void d(String strTag, String strMsg) {
		if (isDebug)
			Log.d(strTag, strMsg);
	}

	public static void i(String strTag, String strMsg) {
		if (isDebug)
			Log.i(strTag, strMsg);
	}

	public static void v(String strTag, String strMsg) {
		if (isDebug)
			Log.v(strTag, strMsg);
	}

	public static void w(String strTag, String strMsg) {
		if (isDebug)
			Log.w(strTag, strMsg);
	}

	public static void e(String strTag, String strMsg) {
		if (isDebug)
			Log.e(strTag, strMsg);
	}
}
