package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.interfaces.ResultListener;

/**
 * 会员停车场监听结果
 */
public abstract class MemberCardsManager$OnMemberCardResultListener<T extends Result> implements ResultListener<T>{
	/**
	 * These overrides are final, so onStart and onResult always forward to the member card hooks.
	 */
	@Override
	public final void onResult(T result) {
		onMemberCardResult(result);
	}

	@Override
	public final void onStart() {
		onMemberCardStart();
	}

	public abstract void onMemberCardStart();
	public abstract void onMemberCardResult(T result);
}
