package com.rennevel.sdk.models;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

//POST充值创建订单
public interface ModelRecharge$IModelCreateRTransService {

    //POST充值创建订单
    @FormUrlEncoded
    @POST("vld/pay/createRechargeOrder")
    Observable<Response<String>> post(@FieldMap HashMap<String,String> transaction);
}
