package com.rennevel.sdk.models;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

//摇一摇get
public interface ModelParkinglot$IModelPKLotsShakeService {
    /**
     * This is the circle search plus a limit. The int limit from the model arrives boxed as
     * Integer.
     */
    @GET("unvld/getparkinglotByNearAddLimit")
    Observable<Response<String>> get(@Query("p") String point, @Query("maxDistance") Double maxDistance, @Query("limit") Integer limit);
}
