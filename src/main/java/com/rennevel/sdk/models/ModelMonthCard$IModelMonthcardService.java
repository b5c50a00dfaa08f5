package com.rennevel.sdk.models;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

//车主月卡get
public interface ModelMonthCard$IModelMonthcardService {

    /**
     * Lists cards bound under one pid. Retrofit drops the query if pid is null.
     */
    @GET("vld/getMonthcard")
    Observable<Response<String>> get(@Query("pid") String pid);
}
