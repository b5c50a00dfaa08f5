package com.rennevel.sdk.models;

import retrofit2.Response;
import retrofit2.http.GET;

import rx.Observable;

public interface ModelDisCoupon$IModelGetTimeService {
    /**
     * No parameters; the raw String body is returned in Response.
     */
    @GET("unvld/getBaiDuTime")
    Observable<Response<String>> get();
}
