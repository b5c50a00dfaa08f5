package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.interfaces.ResultListener;

/**
 * 包月卡开通监听接口
 */
public abstract class MonthCardManager$OnMonthCardResultListener<T extends Result> implements ResultListener<T>{
	/**
	 * These overrides are final, so onStart and onResult always forward to the month card hooks.
	 */
	@Override
	public final void onResult(T result) {
		onMonthCardResult(result);
	}
	@Override
	public final void onStart() {
		onMonthCardStart();
	}
	public abstract void onMonthCardStart();
	public abstract void onMonthCardResult(T result);
}
