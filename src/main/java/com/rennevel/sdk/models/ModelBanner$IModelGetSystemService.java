package com.rennevel.sdk.models;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/*
    首页弹窗
     */
public interface ModelBanner$IModelGetSystemService {
    @GET
    Observable<Response<String>> get(@Url String url, @Query("version") String version, @Query("type") String type);
}
