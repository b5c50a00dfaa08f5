package com.rennevel.sdk.models;

import retrofit2.Response;
import retrofit2.http.GET;

import rx.Observable;

public interface ModelMemberCar$IModelMCPService {
    /**
     * No parameters; the raw String body is returned in Response.
     */
    @GET("vld/getParkinglotCanMCard")
    Observable<Response<String>> get();
}
