/*
 * Logs uncaught exceptions to crash.log in the app folder, then passes them on to the default
 * handler that was set before init.
 */
package com.qualatra.indoor.common;

import android.content.Context;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Appends uncaught exceptions to crash.log in the app folder, then hands them to the handler that
 * was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final CrashHandler INSTANCE = new CrashHandler();
	private Thread.UncaughtExceptionHandler previous;
	private Context context;

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context c) {
		context = c.getApplicationContext();
		// The check keeps a second init from storing this handler as its own previous one, which
		// would make uncaughtException call itself without end.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			previous = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		// The file is opened in append mode, so each crash adds a timestamp, thread name and stack
		// trace after the earlier ones.
		try {
			PrintWriter w = new PrintWriter(new FileWriter(CommonUtil.getAppPath(context) + "/crash.log", true));
			w.println(new Date() + " " + t.getName());
			e.printStackTrace(w);
			w.close();
		} catch (IOException ignored) {
		}
		// Also runs when writing the log failed, because the IOException is swallowed above.
		if (previous != null) {
			previous.uncaughtException(t, e);
		}
	}
}
