package com.rennevel.sdk.models;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

//获取矩形范围内的停车场
public interface ModelParkinglot$IModelPKLotsSquareService {

    /**
     * Five queries, p1 to p4 and then nPids, in the order the model passes them.
     */
    @GET("unvld/getParkinglotListByWithin")
    Observable<Response<String>> get(@Query("p1") String p1,@Query("p2") String p2 ,@Query("p3") String p3 ,@Query("p4") String p4 ,@Query("nPids") String nPids );
}
