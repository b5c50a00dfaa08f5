/*
 * Invokes the delete method of a Retrofit service proxy built from the shared client. The returned
 * Observable runs on an IO thread, and its result reaches the ResponseCallback on the Android main
 * thread.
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

public class DeleteClient<T> extends BaseClient {
	private static final String TAG = "DeleteClient";

	/**
	 * Retrofit proxy for the service interface; its method named delete must return
	 * Observable<Response<String>>.
	 */
	T mDeleteObject;

	/**
	 * Delete请求
	 * 
	 * @param context
	 * @param deleteClass
	 */
	public DeleteClient(Context context, Class<T> deleteClass) {
		mDeleteObject = getDefaultClient(context).create(deleteClass);
	}

	@Override
	public void execute(final ResponseCallback callback, Object... params) {
		Class<?> clazz = mDeleteObject.getClass();
		// Parameter types come from each argument's runtime class and must match the declared
		// types exactly: an Integer does not find an int parameter, and a HashMap does not find a
		// Map one. A null argument throws here, before the try, so the caller gets the exception
		// instead of onFailure.
		Class<?>[] paramClass = new Class<?>[params.length];
		for (int i = 0; i < params.length; i++)
			paramClass[i] = params[i].getClass();

		try {
			Method method = clazz.getDeclaredMethod("delete", paramClass);
			Observable<Response<String>> observeable = (Observable<Response<String>>) method
					.invoke(mDeleteObject, params);
			observeable.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<Response<String>>() {

						@Override
						public void onCompleted() {
							Logger.debug(TAG, "complented ");
						}

						@Override
						public void onError(Throwable e) {
							Logger.debug(TAG,
									"err " + e.getStackTrace() + "  "
											+ e.getMessage());
							e.printStackTrace();
							// Network and conversion errors arrive here and are reported with code
							// 0 and no body.
							callback.onFailure(0, null, e);
						}

						@Override
						public void onNext(Response<String> s) {
							Logger.debug(TAG, "return s = " + s.raw());
							// Because the stream carries Response objects, HTTP error statuses
							// also arrive here with their real code. A null body becomes an empty
							// array, and no headers are passed.
							callback.onSuccess(s.raw().code(), s.body() == null ? new byte[0] : s
									.body().getBytes(), null);
						}

					});
		} catch (Exception e) {
			e.printStackTrace();
			// Lookup and invoke failures, such as no matching delete method, are reported the same
			// way as request errors.
			callback.onFailure(0, null, e);
		}
	}

}
