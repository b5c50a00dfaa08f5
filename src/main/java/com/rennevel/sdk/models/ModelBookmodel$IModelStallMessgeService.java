package com.rennevel.sdk.models;

import retrofit2.Response;
import retrofit2.http.GET;

import rx.Observable;

/**
 * 获取停车位信息
 */
public interface ModelBookmodel$IModelStallMessgeService {
    /**
     * No parameters; the raw String body is returned in Response.
     */
    @GET("unvld/getPKlots")
    Observable<Response<String>> get();
}
