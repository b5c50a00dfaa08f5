package com.rennevel.sdk.models;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

//当前账户余额get
public interface ModelRecharge$IModelGetRecharService {
    /**
     * Balance lookup keyed only by the uid query.
     */
    @GET("vld/getUserAccountBalance")
    Observable<Response<String>> get(@Query("uid") String uId);
}
