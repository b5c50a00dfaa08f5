package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.interfaces.ResultListener;

/**
 * Maps the ResultListener callbacks onto onBannersStart and onBannersResult; the mappings are
 * final, so subclasses implement only those two.
 */
public abstract class BannerManager$OnBannersResultListener<T extends Result>
		implements ResultListener<T> {
	public abstract void onBannersStart();

	public abstract void onBannersResult(T t);

	@Override
	public final void onResult(T t) {
		onBannersResult(t);
	};

	@Override
	public final void onStart() {
		onBannersStart();
	};

}
