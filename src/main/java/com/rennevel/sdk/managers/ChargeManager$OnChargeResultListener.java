package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.interfaces.ResultListener;

/**
 * Maps the ResultListener callbacks onto onChargeStart and onChargeResult; the mappings are final.
 */
public abstract class ChargeManager$OnChargeResultListener<T extends Result>
		implements ResultListener<T> {
	public abstract void onChargeStart();

	public abstract void onChargeResult(T t);

	@Override
	public final void onResult(T t) {
		onChargeResult(t);
	};

	@Override
	public final void onStart() {
		onChargeStart();
	};

}
