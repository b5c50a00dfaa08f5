/*
 * Static gate over android.util.Log. Nothing is written unless debugEnabled is true, and then only
 * messages at or above minLevel; a null minLevel lets every level through. setConfig changes both
 * settings for all callers at once.
 */
package com.rennevel.sdk;

import android.util.Log;

public class Logger {

    public static Boolean debugEnabled = false;

    public static LogLevel minLevel = null;

    public static void setConfig(boolean debugEnabled, LogLevel level) {

        Logger.debugEnabled = debugEnabled;
        Logger.minLevel = level;
    }

    public static void debug(String tag, String content) {
        // compareTo(DEBUG) <= 0 holds when the threshold is INFO or DEBUG. With minLevel WARN,
        // debug output is dropped while warn and error still print.
        if (debugEnabled && (minLevel == null || minLevel.compareTo(LogLevel.DEBUG) <= 0))
            Log.d(tag, content);
    }

    public static void d(String tag, String content) {
        debug(tag, content);
    }

    public static void info(String tag, String content) {
        if (debugEnabled && (minLevel == null || minLevel.compareTo(LogLevel.INFO) <= 0))
            Log.i(tag, content);
    }

    public static void warn(String tag, String content) {
        if (debugEnabled && (minLevel == null || minLevel.compareTo(LogLevel.WARN) <= 0))
            Log.w(tag, content);
    }

    public static void error(String tag, String content) {
        if (debugEnabled && (minLevel == null || minLevel.compareTo(LogLevel.ERROR) <= 0))
            Log.e(tag, content);
    }

}
