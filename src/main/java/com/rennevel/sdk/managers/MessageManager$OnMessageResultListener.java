package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.interfaces.ResultListener;

/**
 * 消息监听接口
 */
public abstract class MessageManager$OnMessageResultListener<T extends Result> implements ResultListener<T>{

	/**
	 * These overrides are final, so generic callbacks always reach onMessageStart and
	 * onMessageResult.
	 */
	@Override
	public final void onResult(T result) {
		onMessageResult(result);
	}

	@Override
	public final void onStart() {
		onMessageStart();
	}
	
	public abstract void onMessageResult(T result);
	public abstract void onMessageStart();
}
