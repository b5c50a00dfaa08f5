package com.rennevel.sdk.models;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ModelMctrans$IModelMctransService {

    /**
     * The map takes Object values so totalfee can stay numeric; each value is sent in its string
     * form.
     */
    @FormUrlEncoded
    @POST("vld/pay/createMonthcardOrder")
    Observable<Response<String>> post(@FieldMap HashMap<String, Object> param);

    /**
     * filter and access_token both travel in the query string.
     */
    @GET("mctrans")
    Observable<Response<String>> get(@Query("filter") String filter, @Query("access_token") String token);

    /**
     * id fills the {id} path segment; the token goes in the query.
     */
    @DELETE("mctrans/{id}")
    Observable<Response<String>> delete(@Path("id") String id, @Query("access_token") String token);

    /**
     * Form fields go in the body while access_token stays in the query string.
     */
    @PUT("mctrans")
    @FormUrlEncoded
    Observable<Response<String>> put(@FieldMap HashMap<String, String> params, @Query("access_token") String token);
}
