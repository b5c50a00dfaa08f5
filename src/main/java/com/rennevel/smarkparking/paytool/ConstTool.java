/*
 * Loads the payment settings from pay.properties through UrlUtil and wraps them in a ConstWX or
 * ConstAli object. The instance accessors return fields that the constructor only logs.
 */
package com.rennevel.smarkparking.paytool;

import android.content.Context;
import android.util.Log;

import com.rennevel.sdk.datas.UrlUtil;

public class ConstTool {
	private Context mContext = null;
	private int 	mParentPid;

	public ConstTool()
	{
		Log.d(getClass().getSimpleName(), "mParentPid="+mParentPid+", mContext="+(mContext == null));
	}

	public final Context getContext()
	{
		return mContext;
	}

	public final int getParentPid()
	{
		return mParentPid;
	}

	//get const function: the values come from the setting assets/pay.properties
	public static ConstWX getWXConst(Context context)
	{
		// Each call builds a new object from a fresh loadFileConfig call, and getAliConst below
		// reads the same file.
		return new ConstWX(UrlUtil.loadFileConfig(context, "pay.properties"));
	}

	public static ConstAli getAliConst(Context context)
	{
		return new ConstAli(UrlUtil.loadFileConfig(context, "pay.properties"));
	}
}
