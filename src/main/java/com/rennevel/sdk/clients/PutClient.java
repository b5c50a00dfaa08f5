/*
 * Invokes the put method of a Retrofit service proxy created from the shared client. The call runs
 * on an IO thread, and its outcome goes to the ResponseCallback on the Android main thread.
 */
package com.rennevel.sdk.clients;

import android.content.Context;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.ResponseCallback;

import java.lang.reflect.Method;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PutClient<T> extends BaseClient {
	private static final String TAG = "PutClient";

	T mPutObject;

	/**
	 * Put请求
	 * 
	 * @param context
	 * @param putClass
	 */
	public PutClient(Context context, Class<T> putClass) {
		mPutObject = getDefaultClient(context).create(putClass);
	}

	@Override
	public void execute(final ResponseCallback callback, Object... params) {
		Class<?> clazz = mPutObject.getClass();

		// Built outside the try, so a null argument throws to the caller instead of reaching
		// onFailure.
		Class<?>[] paramClass = new Class<?>[params.length];
		for (int i = 0; i < params.length; i++)
			paramClass[i] = params[i].getClass();

		Method method;
		try {
			// Needs a declared method named put whose parameter types equal the arguments' runtime
			// classes; a boxed Integer does not match an int parameter.
			method = clazz.getDeclaredMethod("put", paramClass);
			Observable<Response<String>> observeable = (Observable<Response<String>>) method.invoke(mPutObject, params);

			// 异步请求
			observeable.subscribeOn(Schedulers.io())
					   .observeOn(AndroidSchedulers.mainThread())
					   .subscribe(new Subscriber<Response<String>>() {

				@Override
				public void onCompleted() {
					Logger.debug(TAG, "complented");
				}

				@Override
				public void onError(Throwable e) {
					Logger.debug(TAG, "err " + e.getStackTrace() + "  " + e.getMessage());
					e.printStackTrace();
					// Network and conversion errors are reported as code 0 with no body.
					callback.onFailure(0, null, e);
				}

				@Override
				public void onNext(Response<String> result) {
					Logger.debug(TAG, "return = " + result.body());
					// HTTP error statuses also arrive here. A null body becomes an empty array,
					// and the headers are passed on.
					callback.onSuccess(result.raw().code(), result.body() == null ? new byte[0] : result.body()
							.getBytes(), result.headers());
				}

			});
		} catch (Exception e) {
			e.printStackTrace();
			callback.onFailure(0, null, e);
		}

	}

}
