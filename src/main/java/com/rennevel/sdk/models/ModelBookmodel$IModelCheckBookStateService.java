package com.rennevel.sdk.models;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 检查该车是否已经预约的接口函数
 */
public interface ModelBookmodel$IModelCheckBookStateService {
    /**
     * Both values go in the query string of unvld/checkVnoIsBook.
     */
    @GET("unvld/checkVnoIsBook")
    Observable<Response<String>> get(@Query("vno") String vno, @Query("pid") String pid);
}
