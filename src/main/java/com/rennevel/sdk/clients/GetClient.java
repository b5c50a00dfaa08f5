/*
 * Invokes the get method of a Retrofit service proxy created from the shared client and reports
 * the outcome to a ResponseCallback. The call runs on an IO thread, and the result is delivered on
 * the Android main thread.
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

public class GetClient<T> extends BaseClient {
	private static final String TAG = "GetClient";

	T mGetObject;

	public GetClient(Context context, Class<T> getClass) {
		mGetObject = getDefaultClient(context).create(getClass);
	}

	@Override
	public void execute(final ResponseCallback callback, Object... params) {

		Class<?> clazz = mGetObject.getClass();
		Logger.debug(TAG, "clazz name = " + clazz.getName());
		Class<?>[] paramClass = new Class<?>[params.length];
		for (int i = 0; i < params.length; i++) 
		  paramClass[i] = params[i].getClass();

		try{
			// getMethod finds public methods, inherited ones included, matched exactly on the
			// arguments' runtime classes. A null argument has already thrown in the loop above,
			// outside the try.
			Method method = clazz.getMethod("get", paramClass);
			Observable<Response<String>> observeable = (Observable<Response<String>>) method.invoke(mGetObject, params);
			observeable.subscribeOn(Schedulers.io())
					   .observeOn(AndroidSchedulers.mainThread())
					   .subscribe(new Subscriber<Response<String>>() {

				@Override
				public void onCompleted() {
					Logger.debug(TAG, "complented ");
				}

				@Override
				public void onError(Throwable e) {
					e.printStackTrace();
					// Network and conversion errors are reported as code 0 with no body.
					callback.onFailure(0, null, e);
				}

				@Override
				public void onNext(Response<String> result) {
					Logger.debug(TAG, "return = " + result.body());
					// Every HTTP status reaches this point with its code. A null body is passed as
					// null rather than an empty array, and the response headers are passed too.
					callback.onSuccess(result.raw().code(), result.body() == null ? null : result.body()
							.getBytes(), result.headers());
				}

			});
		} catch (Exception e) {
			e.printStackTrace();
			callback.onFailure(0, null, e);
		}
	}

}
