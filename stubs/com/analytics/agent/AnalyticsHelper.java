package com.analytics.agent;

import android.util.Log;

/**
 * Stand-in for the page-tracking analytics service (the app reports screens and sign-ins to it).
 * The service itself can't be had here; each report goes to the log instead.
 */
public class AnalyticsHelper {
    private static final String TAG = "Analytics";

    public static void onPageStart(String page) { Log.d(TAG, "page start " + page); }
    public static void onPageEnd(String page) { Log.d(TAG, "page end " + page); }
    public static void onPageResume(String page) { onPageStart(page); }
    public static void onPagePause(String page) { onPageEnd(page); }
    public static void onResume(String page) { onPageStart(page); }
    public static void onPause(String page) { onPageEnd(page); }
    public static void pageStart(String page) { onPageStart(page); }
    public static void pageEnd(String page) { onPageEnd(page); }
    public static void signIn(String user) { Log.d(TAG, "sign in " + user); }
    public static void endSession() { Log.d(TAG, "session end"); }
    public static void reset() { Log.d(TAG, "reset"); }
    public static void release(android.content.Context context) { Log.d(TAG, "release"); }
}
