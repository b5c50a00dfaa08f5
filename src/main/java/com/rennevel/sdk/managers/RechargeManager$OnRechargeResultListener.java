package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.interfaces.ResultListener;

/**
 * onResult and onStart are final and forward to onRechargeResult and onRechargeStart.
 */
public abstract class RechargeManager$OnRechargeResultListener<T extends Result> implements ResultListener<T>{
	@Override
	public final void onResult(T result) {
		onRechargeResult(result);
	}
	
	public abstract void onRechargeResult(T result);

	@Override
	public final void onStart() {
		onRechargeStart();
	}
	
	public abstract void onRechargeStart();
}
