/*
 * Requests the bookable places of one parking lot. getBookableParkplaces hands the lot's pid to an
 * Executer that wraps a GET client for unvld/getEmptyBookablePkload, and the list arrives through
 * the listener; unlike the other model classes in this package, this class does not implement
 * IModel.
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

public class ModelParkplace {

    Context mContext;
    public ModelParkplace(Context context){
        mContext = context;
    }


    //获取停车场下可预约车位列表
    public void getBookableParkplaces(String pid,ResultListener listener) {
        new Executer(new GetClient<>(mContext, ModelParkplace.IModelBookablePkplacesService.class), mContext, listener).execute(pid);
    }

    //可预约车位的列表get
    public interface IModelBookablePkplacesService {

        @GET("unvld/getEmptyBookablePkload")
        Observable<Response<String>> get(@Query("pid") String pId);
    }
}
