package com.rennevel.sdk.models;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

//message按typecode查询
public interface ModelMessage$IModelPmessageByTypecodeService {

    /**
     * The query order phone, typecode, start, limit matches the arguments getPmessageByTypecode
     * passes.
     */
    @GET("vld/getPmessageByTypecode")
    Observable<Response<String>> get(@Query("phone") String phone,@Query("typecode") String typecode , @Query("start") Double start,@Query("limit") Double limit);
}
