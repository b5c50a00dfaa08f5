// Stand-in for the Baidu navigation SDK's BNOuterLogUtil: switches the navigation stand-in's log on or off.
package com.baidu.navisdk.adapter;

import android.util.Log;

public class BNOuterLogUtil {
    private static boolean on;

    public static void setLogSwitcher(boolean on) {
        BNOuterLogUtil.on = on;
    }

    static void log(String message) {
        if (on) Log.d("BaiduNavi", message);
    }
}
