package com.rennevel.sdk.models;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

//未读消息get
public interface ModelMessage$IModelGetMsgNRCountService {
    /**
     * The caller's uid travels under the query key phone.
     */
    @GET("unvld/getPmessagehisNRCount")
    Observable<Response<String>> get(@Query("phone") String phone);
}
