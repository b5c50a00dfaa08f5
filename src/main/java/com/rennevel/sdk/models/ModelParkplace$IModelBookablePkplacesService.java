package com.rennevel.sdk.models;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

//可预约车位的列表get
public interface ModelParkplace$IModelBookablePkplacesService {

    /**
     * The pid query selects which lot's free bookable places come back.
     */
    @GET("unvld/getEmptyBookablePkload")
    Observable<Response<String>> get(@Query("pid") String pId);
}
