package com.rennevel.sdk.models;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

//分页获取消息列表
public interface ModelMessage$IModelGetMsgService {

    /**
     * Shares this path with the no-login service, but also sends phone.
     */
    @GET("unvld/getPmessagehisList")
    Observable<Response<String>> get(@Query("phone") String phone, @Query("start") Double start);
}
