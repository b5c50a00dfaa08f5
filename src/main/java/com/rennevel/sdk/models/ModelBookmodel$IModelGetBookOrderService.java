package com.rennevel.sdk.models;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 创建预约订单的请求接口函数
 */
public interface ModelBookmodel$IModelGetBookOrderService {
    /**
     * Form-encoded POST under vld/pay. Each map entry becomes one form field.
     */
    @FormUrlEncoded
    @POST("vld/pay/createAppointmentOrder")
    Observable<Response<String>> post(@FieldMap HashMap<String, String> param);
}
