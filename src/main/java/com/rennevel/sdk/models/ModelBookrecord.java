/*
 * Reads a user's current booking record and pages of past ones. Each method builds a GetClient for
 * its nested interface and lets an Executer, given the context and listener, send the call with
 * the query values in declared order.
 */
package com.rennevel.sdk.models;

import android.content.Context;

import com.rennevel.sdk.Executer;
import com.rennevel.sdk.clients.GetClient;
import com.rennevel.sdk.managers.interfaces.ResultListener;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 预约记录实体
 */
public class ModelBookrecord {
    Context mContext;

    /**
     * 构造函数
     *
     * @param context
     */
    public ModelBookrecord(Context context) {
        mContext = context;
    }

    public void getCurrentBookrecordById(String uid, ResultListener listener) {
        GetClient<ModelBookrecord.IModelCurrentBookrecordService> modelService = new GetClient<ModelBookrecord.IModelCurrentBookrecordService>(
                mContext, ModelBookrecord.IModelCurrentBookrecordService.class
        );

        Executer executer = new Executer(modelService, mContext, listener);
        // uid fills the single uid query of IModelCurrentBookrecordService.get.
        executer.execute(uid);
    }

    public void getHistoryBookrecordById(String uid, int start, ResultListener listener) {
        GetClient<ModelBookrecord.IModelHistoryBookrecordService> modelService = new GetClient<ModelBookrecord.IModelHistoryBookrecordService>(
                mContext, ModelBookrecord.IModelHistoryBookrecordService.class
        );

        Executer executer = new Executer(modelService, mContext, listener);
        // start is boxed when passed on; the interface takes it as an Integer, so 0 is sent as
        // "0".
        executer.execute(uid, start);
    }

    /**
     * 数据请求接口函数
     */
    public interface IModelCurrentBookrecordService {
        @GET("unvld/getCurrentBookRecord")
        Observable<Response<String>> get(@Query("uid") String uid);
    }

    /**
     * 数据请求接口函数
     */
    public interface IModelHistoryBookrecordService {
        @GET("unvld/getHistoryBookRecords")
        Observable<Response<String>> get(@Query("uid") String uid, @Query("start") Integer start);
    }
}
