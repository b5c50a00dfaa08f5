package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.interfaces.ResultListener;

/**
 * Adapts ResultListener to named callbacks. onResult and onStart are final and only forward, so
 * subclasses implement onParklotsInfoResult and onParklotsInfoStart.
 */
public abstract class ParkinglotsManager$OnParklotsInfoResultListener<T extends Result> implements ResultListener<T>{
	@Override
	public final void onResult(T result) {
		onParklotsInfoResult(result);
	}
	
	public abstract void onParklotsInfoResult(T result);

	@Override
	public final void onStart() {
		onParklotsInfoStart();
	}
	
	public abstract void onParklotsInfoStart();
}
