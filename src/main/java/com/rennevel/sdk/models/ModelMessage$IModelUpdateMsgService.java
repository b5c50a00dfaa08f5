package com.rennevel.sdk.models;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.PUT;

import rx.Observable;

//推送消息修改
public interface ModelMessage$IModelUpdateMsgService {

    //修改推送消息阅读状态
    @FormUrlEncoded
    @PUT("unvld/updatePmessagehis")
    Observable<Response<String>> put(@FieldMap HashMap<String, Object> params);
}
