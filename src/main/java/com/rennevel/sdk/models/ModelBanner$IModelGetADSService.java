package com.rennevel.sdk.models;

import retrofit2.Response;
import retrofit2.http.GET;

import rx.Observable;

public interface ModelBanner$IModelGetADSService {
    /**
     * Response<String> keeps the raw body and the HTTP status for the caller to parse.
     */
    @GET("unvld/getAppSetList")
    Observable<Response<String>> get();
}
