package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.interfaces.ResultListener;

/**
 * onResult and onStart are final and forward to onPayForAnotherManageResult and
 * onPayForAnotherManageStart, which subclasses must implement.
 */
public abstract class PayForAnotherManager$OnPayForAnotherManageResultListener<T extends Result> implements ResultListener<T>{
	@Override
	public final void onResult(T result) {
		onPayForAnotherManageResult(result);
	}
	
	public abstract void onPayForAnotherManageResult(T result);

	@Override
	public final void onStart() {
		onPayForAnotherManageStart();
	}
	
	public abstract void onPayForAnotherManageStart();
}
