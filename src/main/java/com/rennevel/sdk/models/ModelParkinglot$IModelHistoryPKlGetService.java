package com.rennevel.sdk.models;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

//获取个人历史停车场
public interface ModelParkinglot$IModelHistoryPKlGetService {

    /**
     * Keyed by userid; the model's userid argument maps straight to it.
     */
    @GET("vld/getParkinglotByUserid")
    Observable<Response<String>> get(@Query("userid") String userId);
}
