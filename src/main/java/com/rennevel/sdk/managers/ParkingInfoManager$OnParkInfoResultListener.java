package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.interfaces.ResultListener;

/**
 * 停车场监听接口
 */
public abstract class ParkingInfoManager$OnParkInfoResultListener<T extends Result> implements ResultListener<T>{

	/**
	 * These overrides are final, so generic callbacks always reach onParkInfoStart and
	 * onParkInfoResult.
	 */
	@Override
	public final void onResult(T result) {
		onParkInfoResult(result);
	}

	@Override
	public final void onStart() {
		onParkInfoStart();
	}
	
	public abstract void onParkInfoResult(T result);
	public abstract void onParkInfoStart();
}
