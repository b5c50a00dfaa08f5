package com.rennevel.sdk.models;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Receives only the fields makeParams found non-empty, so any key may be absent.
 */
public interface ModelOpinio$IModelOpinioService {
    //意见反馈post
    @FormUrlEncoded
    @POST("vld/opinion")
    Observable<Response<String>> post(@FieldMap HashMap<String, String> params);
}
