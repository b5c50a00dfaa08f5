package com.rennevel.sdk.models;

import retrofit2.Response;
import retrofit2.http.GET;

import rx.Observable;

//获取可预约停车场列表
public interface ModelParkinglot$IModelBookablePKlGetService {

    /**
     * Takes no parameters; the whole bookable list comes from one GET.
     */
    @GET("unvld/getAppointparklot")
    Observable<Response<String>> get();
}
