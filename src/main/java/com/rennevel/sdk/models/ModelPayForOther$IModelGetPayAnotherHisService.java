package com.rennevel.sdk.models;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

//代付历史get
public interface ModelPayForOther$IModelGetPayAnotherHisService {
    /**
     * Takes a single uid query; the model passes its uid straight through.
     */
    @GET("vld/getPayAnotherHis")
    Observable<Response<String>> get(@Query("uid") String uid);
}
