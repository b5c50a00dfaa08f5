/*
 * Runs a BaseClient request after a network check and wraps the caller's ResultListener in an
 * ExecuteResultCallback. Responses pass through one of two interceptors. execute uses
 * LoginRetryCallback, which can log in again and re-run the same call. execute2 uses
 * TokenCheckCallback, which stores token and login data after a successful response.
 */
package com.rennevel.sdk;

import android.content.Context;
import android.widget.Toast;

import com.rennevel.sdk.clients.BaseClient;
import com.rennevel.sdk.managers.interfaces.ResultListener;

public class Executer {

	public static final String TAG = "Executer";


	public Executer(BaseClient client, Context context, final ResultListener listener) {

		mClient = client;
		mContext = context;

		mListener = new ExecuteResultCallback(listener);
	}


	private static final String SHP_TAG = "LEBO_SDK_PUBLIC";
	private static Executer mSelf;

	private BaseClient mClient;

    private ResponseCallback mListener;

	/**
	 * Package-private so LoginRetryCallback, LoginRetryListener and TokenCheckCallback can reach
	 * the Context through the Executer.
	 */
	Context mContext;


	public void execute(Object... objs) {

		// With no connection, the listener gets code -33 and a null body, a short toast is shown,
		// and the client is never called.
		if(!BaseClient.getNetConnectState(mContext)){
			mListener.onFailure(-33, null, new Throwable("no net state"));
			Toast.makeText(mContext, "\u6c92\u6709\u7f51\u7edc", Toast.LENGTH_SHORT).show();
			return;
		} else {
			// The same objs are kept in the retry callback so that a re-login can issue this exact
			// request again.
			this.mClient.execute(new LoginRetryCallback(this, mListener, objs), objs);
		}

	}

	public void execute2(Object... objs) {

		if(!BaseClient.getNetConnectState(mContext)){
			mListener.onFailure(-33, null, new Throwable("no net state"));
			Toast.makeText(mContext, "\u6c92\u6709\u7f51\u7edc", Toast.LENGTH_SHORT).show();
			return;
		} else {
			this.mClient.execute(new TokenCheckCallback(this, mListener), objs);
		}

	}

}
