/*
 * Fetches month-card data. getMonthcard and getMonthcardById each hand a single string argument to
 * an Executer that wraps a GET client for the matching Retrofit interface, and the result reaches
 * the caller's ResultListener.
 */
package com.rennevel.sdk.models;

import android.content.Context;

import com.rennevel.sdk.Executer;
import com.rennevel.sdk.clients.GetClient;
import com.rennevel.sdk.datas.VUMonthCardUtil;
import com.rennevel.sdk.managers.interfaces.ResultListener;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public class ModelMonthCard implements IModel<VUMonthCardUtil.Monthcard> {

    Context mContext;

    public ModelMonthCard(Context context) {
        mContext = context;
    }

    //通过pid获取用户绑定的月卡列表
    public void getMonthcard(String pid, ResultListener listener) {
        // The pid is sent as the pid query value of vld/getMonthcard; getMonthcardById instead
        // sends an id to a separate path.
        new Executer(new GetClient<>(mContext, ModelMonthCard.IModelMonthcardService.class), mContext, listener).execute(pid);
    }

    //通过id获取用户绑定的月卡
    public void getMonthcardById(String id, ResultListener listener) {
        new Executer(new GetClient<>(mContext, ModelMonthCard.IModelMonthcardByidService.class), mContext, listener).execute(id);
    }

    //车主用户绑定的月卡get
    public interface IModelMonthcardByidService {
        @GET("vld/getMonthcardById")
        Observable<Response<String>> get(@Query("id") String id);
    }

    //车主月卡get
    public interface IModelMonthcardService {

        @GET("vld/getMonthcard")
        Observable<Response<String>> get(@Query("pid") String pid);
    }
}
