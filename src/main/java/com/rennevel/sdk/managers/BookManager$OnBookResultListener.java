package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.interfaces.ResultListener;

/**
 * Maps the ResultListener callbacks onto onBookStart and onBookResult; the mappings are final.
 */
public abstract class BookManager$OnBookResultListener<T extends Result>
		implements ResultListener<T> {
	public abstract void onBookStart();

	public abstract void onBookResult(T t);

	@Override
	public final void onResult(T t) {
		onBookResult(t);
	};

	@Override
	public final void onStart() {
		onBookStart();
	};
}
