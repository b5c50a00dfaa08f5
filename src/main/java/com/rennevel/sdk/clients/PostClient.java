/*
 * Invokes the post method of a Retrofit service proxy created from the shared client. The returned
 * Observable is subscribed on an IO thread, and the ResponseCallback is called on the Android main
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

public class PostClient<T> extends BaseClient {
	private static final String TAG = "PostClient";

	T mPostObject;

	/**
	 * Post请求
	 * 
	 * @param context
	 * @param postClass
	 */
	public PostClient(Context context, Class<T> postClass) {
		mPostObject = getDefaultClient(context).create(postClass);
	}

	@Override
	public void execute(final ResponseCallback callback, Object... params) {
		Class<?> clazz = mPostObject.getClass();

		try {
			// The type loop sits inside the try here, so a null argument causes a
			// NullPointerException that is reported through onFailure with code 0.
			Class<?>[] paramClass = new Class<?>[params.length];
			for (int i = 0; i < params.length; i++) 
				paramClass[i] = params[i].getClass();
			// The proxy must declare a method named post whose parameter types equal the
			// arguments' runtime classes exactly.
			Method method = clazz.getDeclaredMethod("post", paramClass);
			Observable<Response<String>> observeable = (Observable<Response<String>>) method.invoke(mPostObject, params);

			observeable.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<Response<String>>() {

				@Override
				public void onCompleted() {
					Logger.debug(TAG, "complented ");
				}

				@Override
				public void onError(Throwable e) {
					Logger.debug(TAG, "err " + e.getStackTrace() + "  " + e.getMessage());
					e.printStackTrace();
					callback.onFailure(0, null, e);
				}

				@Override
				public void onNext(Response<String> s) {
					Logger.debug(TAG, "return = " + s.body());
					// HTTP error statuses also arrive here with their code. A null body is passed
					// as null, and the response headers are passed on.
					callback.onSuccess(s.raw().code(), s.body() == null ? null : s.body().getBytes(), s.headers());
				}

			});
		} catch (Exception e) {
			e.printStackTrace();
			callback.onFailure(0, null, e);
		}
	}

}
