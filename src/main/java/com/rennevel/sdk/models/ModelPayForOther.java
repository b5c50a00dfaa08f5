/*
 * Fetches the history of payments made on behalf of others. getPayAnotherHis passes the user id to
 * an Executer that wraps a GET client for vld/getPayAnotherHis, and the result reaches the
 * ResultListener.
 */
package com.rennevel.sdk.models;

import android.content.Context;

import com.rennevel.sdk.Executer;
import com.rennevel.sdk.clients.GetClient;
import com.rennevel.sdk.datas.ParkInfoUtil;
import com.rennevel.sdk.managers.interfaces.ResultListener;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

//代付历史
public class ModelPayForOther implements IModel<ParkInfoUtil.ParkInfo>{
    private static final String TAG = "ModelRecharge";
    Context mContext;

    public ModelPayForOther(Context context){
        mContext  = context;
    }

    public void getPayAnotherHis(String uid, ResultListener listener) {
        // The uid goes out as the uid query value; Retrofit leaves a null uid out of the URL.
        new Executer(new GetClient<>(mContext, ModelPayForOther.IModelGetPayAnotherHisService.class), mContext, listener).execute(uid);
    }

    //代付历史get
    public interface IModelGetPayAnotherHisService {
        @GET("vld/getPayAnotherHis")
        Observable<Response<String>> get(@Query("uid") String uid);
    }
}
