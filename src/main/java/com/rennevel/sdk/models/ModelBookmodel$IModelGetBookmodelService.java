package com.rennevel.sdk.models;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 数据请求接口函数
 */
public interface ModelBookmodel$IModelGetBookmodelService {
    /**
     * Raw String body; pid is the only query parameter.
     */
    @GET("unvld/getBookModel")
    Observable<Response<String>> get(@Query("pid") String pid);
}
