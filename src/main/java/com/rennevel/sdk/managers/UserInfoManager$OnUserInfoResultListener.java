package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.interfaces.ResultListener;

/**
 * onResult and onStart are final and forward to onUserInfoResult and onUserInfoStart.
 */
public abstract class UserInfoManager$OnUserInfoResultListener<T extends Result> implements ResultListener<T>{
	@Override
	public final void onResult(T result) {
		onUserInfoResult(result);
	}
	
	public abstract void onUserInfoResult(T result);

	@Override
	public final void onStart() {
		onUserInfoStart();
	}
	
	public abstract void onUserInfoStart();
}
