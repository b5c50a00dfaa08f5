package com.rennevel.sdk.models;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

//message删除
public interface ModelMessage$IModelDeletePmessageByIdsService {

    //修改推送消息删除
    @FormUrlEncoded
    @POST("vld/deletePmessageByIds")
    Observable<Response<String>> post(@FieldMap HashMap<String, String> params);
}
