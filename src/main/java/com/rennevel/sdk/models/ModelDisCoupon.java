/*
 * Fetches a user's discount coupons page by page, and a time value from the server, each through a
 * GetClient wrapped in an Executer that holds the context and listener.
 */
package com.rennevel.sdk.models;

import android.content.Context;

import com.rennevel.sdk.Executer;
import com.rennevel.sdk.clients.GetClient;
import com.rennevel.sdk.datas.DisCouponUtil;
import com.rennevel.sdk.managers.interfaces.ResultListener;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 优惠券实体
 */
public class ModelDisCoupon implements IModel<DisCouponUtil.DiscountCoupon> {

    Context mContext;

    public ModelDisCoupon(Context context) {
        mContext = context;
    }

    public void getDisCoupon(String useid, String state, int start, ResultListener listener) {
        GetClient<ModelDisCoupon.IModelDisCouService> modelService = new GetClient<ModelDisCoupon.IModelDisCouService>
                (mContext, ModelDisCoupon.IModelDisCouService.class);

        Executer executer = new Executer(modelService, mContext, listener);

        // The second argument, state, is sent as the type query; start comes third and becomes an
        // Integer query.
        executer.execute(useid, state, start);
    }

    public void gettime(ResultListener listener) {
        GetClient<ModelDisCoupon.IModelGetTimeService> modelService = new GetClient<ModelDisCoupon.IModelGetTimeService>
                (mContext, ModelDisCoupon.IModelGetTimeService.class);
        Executer executer = new Executer(modelService, mContext, listener);
        // No arguments, matching IModelGetTimeService.get.
        executer.execute();
    }

    /*
     *
     * 优惠券Service
     */
    public interface IModelDisCouService {
        @GET("vld/getCoupon")
        Observable<Response<String>> get(@Query("useid") String useid, @Query("type") String type, @Query("start") Integer start);
    }

    public interface IModelGetTimeService {
        @GET("unvld/getBaiDuTime")
        Observable<Response<String>> get();
    }
}
