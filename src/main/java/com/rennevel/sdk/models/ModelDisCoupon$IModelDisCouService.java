package com.rennevel.sdk.models;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/*
 *
 * 优惠券Service
 */
public interface ModelDisCoupon$IModelDisCouService {
    /**
     * The second parameter is named type on the wire; ModelDisCoupon passes its state value here.
     */
    @GET("vld/getCoupon")
    Observable<Response<String>> get(@Query("useid") String useid, @Query("type") String type, @Query("start") Integer start);
}
