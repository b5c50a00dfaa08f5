/*
 * Reads and writes string values in the private "indoor" shared preferences through static methods
 * that each take a context. Each method first calls init, which caches the preferences and their
 * context in static fields shared by all callers. Writes use commit, which saves to storage before
 * returning.
 */
package com.qualatra.indoor.common;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareData {
    private static SharedPreferences sp = null;
    private static Context context = null;
    private static final String SP_NAME = "indoor";

    public static void clear(Context ctx) {
	init(ctx);
	sp.edit().clear().commit();
    }

    public static String getShareStringData(Context ctx, String key) {
	init(ctx);
	if (sp == null) {
	    return "";
	}
	// A missing key gives the empty string, so an absent value and a stored empty one look the
	// same.
	return sp.getString(key, "");
    }

    /**
     * The preferences are fetched again whenever a call brings another context. Every call
     * uses the "indoor" file.
     */
    public static void init(Context ctx) {
	if (sp == null || context != ctx) {
	    context = ctx;
	    sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}
    }

    public static void remove(Context ctx, String key) {
	init(ctx);
	sp.edit().remove(key).commit();
    }

    public static void setShareStringData(Context ctx, String key, String value) {
	init(ctx);
	if (null != sp) {
	    sp.edit().putString(key, value).commit();
	}
    }
}
