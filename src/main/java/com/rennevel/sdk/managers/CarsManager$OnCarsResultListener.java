package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.interfaces.ResultListener;

/**
 * Maps the ResultListener callbacks onto onCarsStart and onCarsResult; the mappings are final.
 */
public abstract class CarsManager$OnCarsResultListener<T extends Result>
		implements ResultListener<T> {
	public abstract void onCarsStart();

	public abstract void onCarsResult(T t);

	@Override
	public final void onResult(T t) {
		onCarsResult(t);
	};

	@Override
	public final void onStart() {
		onCarsStart();
	};

}
