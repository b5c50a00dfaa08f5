package com.rennevel.sdk.models;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 数据请求接口函数
 */
public interface ModelBookrecord$IModelHistoryBookrecordService {
    /**
     * start is an Integer query value, so 20 is sent as "20".
     */
    @GET("unvld/getHistoryBookRecords")
    Observable<Response<String>> get(@Query("uid") String uid, @Query("start") Integer start);
}
