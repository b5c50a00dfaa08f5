package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.interfaces.ResultListener;

/**
 * onResult and onStart are final and forward to onRegisterResult and onRegisterStart.
 */
public abstract class RegisterManager$OnRegisterResultListener<T extends Result> implements ResultListener<T>{
	@Override
	public final void onResult(T result) {
		onRegisterResult(result);
	}
	
	
	public abstract void onRegisterResult(T result);

	@Override
	public final void onStart() {
		onRegisterStart();
	}
	
	public abstract void onRegisterStart();
}
