package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.interfaces.ResultListener;

/**
 * Maps the ResultListener callbacks onto onLogInStart and onLogInResult; the mappings are final.
 */
public abstract class LogInManager$OnLogInResultListener<T extends Result>
		implements ResultListener<T> {
	public abstract void onLogInStart();

	public abstract void onLogInResult(T t);

	@Override
	public final void onResult(T t) {
		onLogInResult(t);
	};

	@Override
	public final void onStart() {
		onLogInStart();
	};

}
