package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.interfaces.ResultListener;

/**
 * Maps the ResultListener callbacks onto onDisCouponManagerStart and onDisCouponManagerResult;
 * both mappings are final, so subclasses cannot override them.
 */
public abstract class DisCouponManager$OnDisCouponManagerResultListener<T extends Result>
		implements ResultListener<T> {
	public abstract void onDisCouponManagerStart();

	public abstract void onDisCouponManagerResult(T t);

	@Override
	public final void onResult(T t) {
		onDisCouponManagerResult(t);
	};

	@Override
	public final void onStart() {
		onDisCouponManagerStart();
	};

}
