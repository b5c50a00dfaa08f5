package com.rennevel.sdk.models;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

//创建交易post
public interface ModelTransaction$IModelCreateTransService {
    //创建交易post
    @FormUrlEncoded
    @POST("vld/pay/createParkFeeOrder")
    Observable<Response<String>> post(@FieldMap HashMap<String, String> transaction);
}
