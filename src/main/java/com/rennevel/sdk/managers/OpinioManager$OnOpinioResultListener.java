package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.interfaces.ResultListener;

/**
 * 意见反馈监听接口
 */
public abstract class OpinioManager$OnOpinioResultListener<T extends Result> implements ResultListener<T>{
	/**
	 * These overrides are final, so generic callbacks always reach onOpinioStart and
	 * onOpinioResult.
	 */
	@Override
	public final void onResult(T result) {
		onOpinioResult(result);
	}

	@Override
	public final void onStart() {
		onOpinioStart();
	}
	
	public abstract void onOpinioResult(T result);
	public abstract void onOpinioStart();
}
