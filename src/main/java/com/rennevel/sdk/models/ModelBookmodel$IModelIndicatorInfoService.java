package com.rennevel.sdk.models;

import retrofit2.Response;
import retrofit2.http.GET;

import rx.Observable;

/**
 * 获取停车场示意图
 */
public interface ModelBookmodel$IModelIndicatorInfoService {
    /**
     * No parameters; the raw String body is returned in Response.
     */
    @GET("unvld/getIndicators")
    Observable<Response<String>> get();
}
