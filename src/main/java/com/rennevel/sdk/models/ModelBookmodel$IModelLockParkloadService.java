package com.rennevel.sdk.models;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 锁定车位
 */
public interface ModelBookmodel$IModelLockParkloadService {
    /**
     * lock is an Integer, so a null value drops that parameter from the query.
     */
    @GET("vld/lockbook")
    Observable<Response<String>> get(@Query("parkplace") String parkplace, @Query("bid") String bid, @Query("lock") Integer lock);
}
