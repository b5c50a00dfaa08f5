package com.rennevel.sdk.models;

import retrofit2.Response;
import retrofit2.http.GET;

import rx.Observable;

/*
 *
 * 广告的接口
 */
public interface ModelBanner$IModelGetBannerService {
    /**
     * Response<String> keeps the raw body and the HTTP status for the caller to parse.
     */
    @GET("unvld/getBannerList")
    Observable<Response<String>> get();
}
