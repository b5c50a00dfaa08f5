package com.rennevel.sdk.models;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

//获取充值记录get
public interface ModelRecharge$IModelGetRecharHService {
    /**
     * The uid query carries the user id; start sets where records begin.
     */
    @GET("vld/getRechargeHis")
    Observable<Response<String>> get(@Query("uid") String transactionObjectId, @Query("start") Double start);
}
