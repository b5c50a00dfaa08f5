package com.rennevel.sdk.models;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 数据请求接口函数
 */
public interface ModelBookrecord$IModelCurrentBookrecordService {
    /**
     * uid is the only query parameter; the body comes back as a raw String.
     */
    @GET("unvld/getCurrentBookRecord")
    Observable<Response<String>> get(@Query("uid") String uid);
}
