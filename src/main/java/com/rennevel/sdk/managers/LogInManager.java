/*
 * Handles user sessions: password login, token auto-login, logout and user-info lookup, all
 * through a new ModelVUser over the stored Context. Each method validates its strings and
 * listener. If any check fails it logs and returns with no callback; otherwise it fires
 * onLogInStart and then calls the model with the listener. OnLogInResultListener routes the
 * generic ResultListener callbacks into login-named ones, and ResultVUser types the user payload.
 */
package com.rennevel.sdk.managers;

import android.content.Context;
import android.text.TextUtils;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.PasswordUtil;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.models.ModelVUser;
import com.rennevel.sdk.managers.interfaces.ResultListener;
import com.rennevel.sdk.datas.VUserUtil;
import java.util.List;

public class LogInManager {
	protected final static String TAG = "LogInManager";
	Context mContext;

	public LogInManager(Context context) {
		mContext = context;
	}

	public void logIn(String username, String password, String clienttoken,
			LogInManager.OnLogInResultListener<LogInManager.ResultVUser> listener) {

		// Username, password, clienttoken and the listener are all required; an empty clienttoken
		// blocks login.
		if ((!TextUtils.isEmpty(username))
				&& (!TextUtils.isEmpty(password))
				&& (!TextUtils.isEmpty(clienttoken))
				&& (listener != null)) {
			listener.onLogInStart();
			ModelVUser model_user = new ModelVUser(mContext);
			// the password is encoded before it is sent
			model_user.login_enforce(username, PasswordUtil.encode(password), clienttoken, listener);
		} else {
			Logger.debug(TAG, "paramters error! null is occured");
			return;
		}
	}

	public void logInAuto(String username, String token, String clienttoken,
			LogInManager.OnLogInResultListener<LogInManager.ResultVUser> listener) {

		// The token is passed to the model as given; only the password path in logIn goes through
		// PasswordUtil.encode.
		if ((!TextUtils.isEmpty(username))
				&& (!TextUtils.isEmpty(token))
				&& (!TextUtils.isEmpty(clienttoken))
				&& (listener != null)) {
			listener.onLogInStart();
			ModelVUser model_user = new ModelVUser(mContext);
			model_user.logInAuto(username, token, clienttoken, listener);
		} else {
			Logger.debug(TAG, "paramters error! null is occured");
			return;
		}
	}

	public void logOut(String username, String authoken, String clienttoken,
			LogInManager.OnLogInResultListener<Result> listener) {

		// Only username, authoken and the listener are checked. clienttoken is forwarded even if
		// null or empty, unlike the two login methods.
		if ((!TextUtils.isEmpty(username))
				&& (!TextUtils.isEmpty(authoken)) && (listener != null)) {
			listener.onLogInStart();
			ModelVUser model_user = new ModelVUser(mContext);
			model_user.logOut(username, authoken, clienttoken, listener);
		} else {
			Logger.debug(TAG, "paramters error! null is occured");
			return;
		}
	}

	public void getUserInfo(String strUid,
			LogInManager.OnLogInResultListener<LogInManager.ResultVUser> listener) {

		// Needs only a non-empty strUid and a listener.
		if ((!TextUtils.isEmpty(strUid)) && (listener != null)) {
			listener.onLogInStart();
			ModelVUser model_user = new ModelVUser(mContext);
			model_user.getUserInfo(strUid, listener);
		} else {
			Logger.debug(TAG, "paramters error! null is occured");
			return;
		}

	}

    public static abstract class OnLogInResultListener<T extends Result>
    		implements ResultListener<T> {
    	public abstract void onLogInStart();

    	public abstract void onLogInResult(T t);

    	/**
    	 * Final, so generic onResult and onStart calls always reach onLogInResult and
    	 * onLogInStart.
    	 */
    	@Override
    	public final void onResult(T t) {
    		onLogInResult(t);
    	};

    	@Override
    	public final void onStart() {
    		onLogInStart();
    	};

    }

    /**
     * Result for logIn, logInAuto and getUserInfo; data holds the VUserUtil.VUser entries.
     */
    public static class ResultVUser extends Result {
    	public List<VUserUtil.VUser> data;
    }
}
