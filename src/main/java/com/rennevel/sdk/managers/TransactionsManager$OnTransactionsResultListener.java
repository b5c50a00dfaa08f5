package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.interfaces.ResultListener;

/**
 * onResult and onStart are final and forward to onTransactionsResult and onTransactionsStart,
 * which subclasses implement.
 */
public abstract class TransactionsManager$OnTransactionsResultListener<T extends Result> implements ResultListener<T>{
	@Override
	public final void onResult(T result) {
		onTransactionsResult(result);
	}
	
	public abstract void onTransactionsResult(T result);

	@Override
	public final void onStart() {
		onTransactionsStart();
	}
	
	public abstract void onTransactionsStart();
}
