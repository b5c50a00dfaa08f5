package com.rennevel.sdk.models;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

//未登录最新消息
public interface ModelMessage$IModelGetNoMsgService {

    /**
     * Same path as the logged-in list, without phone. A null start is omitted.
     */
    @GET("unvld/getPmessagehisList")
    Observable<Response<String>> get(@Query("start") Double start);
}
