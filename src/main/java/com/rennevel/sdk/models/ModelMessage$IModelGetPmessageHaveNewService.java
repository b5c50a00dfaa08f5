package com.rennevel.sdk.models;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

//是否有最新消息
public interface ModelMessage$IModelGetPmessageHaveNewService {

    /**
     * The query key is phone even though the model passes a uid.
     */
    @GET("vld/getPmessageHaveNew")
    Observable<Response<String>> get(@Query("phone") String phone);
}
