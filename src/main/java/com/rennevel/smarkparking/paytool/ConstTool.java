package com.rennevel.smarkparking.paytool;

import android.content.Context;
import android.util.Log;

public class ConstTool {
	static {
		System.loadLibrary("lbconsttool");
	}	
	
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

	//get const function
	public static native ConstWX getWXConst();
	public static native ConstAli getAliConst();
}
