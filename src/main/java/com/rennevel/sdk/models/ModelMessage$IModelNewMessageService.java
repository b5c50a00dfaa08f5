package com.rennevel.sdk.models;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

//最新消息
public interface ModelMessage$IModelNewMessageService {

    /**
     * Reached through getNewMessage. The uid is sent as the phone query.
     */
    @GET("vld/getPmessageEnter")
    Observable<Response<String>> get(@Query("phone") String phone);
}
