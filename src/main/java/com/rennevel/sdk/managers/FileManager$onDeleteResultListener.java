package com.rennevel.sdk.managers;

import com.rennevel.sdk.ResponseCallback;

/**
 * Maps ResponseCallback success and failure onto delete-named hooks, passing the status code, body
 * and result or error through unchanged.
 */
public abstract class FileManager$onDeleteResultListener implements ResponseCallback {

	public void onStart1() {
		onDeleteStart();
	}

	public abstract void onDeleteCancel();

	public abstract void onDeleteStart();

	public abstract void onDeleteSuccess(int statusCode, byte[] responseBody,
			Object result);

	public abstract void onDeleteFailed(int statusCode, byte[] errorResponse,
			Throwable e);

	@Override
	public void onFailure(int statusCode, byte[] errorResponse,
			Throwable e) {
		onDeleteFailed(statusCode, errorResponse, e);
	}

	@Override
	public void onSuccess(int statusCode, byte[] responseBody, Object result) {
		onDeleteSuccess(statusCode, responseBody, result);
	}

}
