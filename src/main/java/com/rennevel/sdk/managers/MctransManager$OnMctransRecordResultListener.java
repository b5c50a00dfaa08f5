package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.interfaces.ResultListener;

/**
 * 无感支付记录监听接口
 */
public abstract class MctransManager$OnMctransRecordResultListener<T extends Result> implements ResultListener<T>{
	/**
	 * These overrides are final, so subclasses implement only the named hooks, and onStart and
	 * onResult always forward to them.
	 */
	@Override
	public final void onResult(T result) {
		onMctransRecordResult(result);
	}

	@Override
	public final void onStart() {
		onMctransRecordStart();
	}

	public abstract void onMctransRecordStart();
	public abstract void onMctransRecordResult(T result);
}
