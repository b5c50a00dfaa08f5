package com.rennevel.sdk.models;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

//以用户经纬度为中心，圆内获取停车场
public interface ModelParkinglot$IModelPKLotsCircleService {

    /**
     * Uses the same p and maxDistance pair as the shake call, but has no limit.
     */
    @GET("unvld/getparkinglotByRound")
    Observable<Response<String>> get(@Query("p") String point, @Query("maxDistance") Double maxDistance);
}
