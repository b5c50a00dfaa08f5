package com.rennevel.sdk.models;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

//POST余额支付
public interface ModelRecharge$IModelPayYueService {

    //POST余额支付
    @FormUrlEncoded
    @POST("vld/pay/leboMoneyPayLogic")
    Observable<Response<String>> post(@FieldMap HashMap<String, String> transaction);
}
