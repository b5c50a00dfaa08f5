package com.rennevel.sdk.models;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

//车主用户绑定的月卡get
public interface ModelMonthCard$IModelMonthcardByidService {
    /**
     * Single card lookup. The query key is id, distinct from the pid list call.
     */
    @GET("vld/getMonthcardById")
    Observable<Response<String>> get(@Query("id") String id);
}
