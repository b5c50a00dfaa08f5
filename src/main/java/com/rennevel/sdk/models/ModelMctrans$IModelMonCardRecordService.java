package com.rennevel.sdk.models;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ModelMctrans$IModelMonCardRecordService {
    /**
     * start is a Double, so a value of 20 is sent as "20.0".
     */
    @GET("vld/getMctransList")
    Observable<Response<String>> get(@Query("uid") String uid, @Query("start") Double start);
}
