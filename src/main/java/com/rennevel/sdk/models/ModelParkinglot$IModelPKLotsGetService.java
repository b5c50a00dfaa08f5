package com.rennevel.sdk.models;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

//根据id获取停车场信息get
public interface ModelParkinglot$IModelPKLotsGetService {

    /**
     * The query key is parklotId. Retrofit drops a null id from the URL.
     */
    @GET("unvld/getParkinglot")
    Observable<Response<String>> get(@Query("parklotId") String parklotId);
}
