/*
 * Fetches banner, app-setting and popup data over HTTP. Each public method pairs a GetClient built
 * for one nested Retrofit interface with an Executer that carries the context and listener. It
 * then calls execute with the arguments that interface's get method takes, in the same order. Only
 * the context is kept, so calls are independent.
 */
package com.rennevel.sdk.models;

import android.content.Context;
import android.util.Log;

import com.rennevel.sdk.Executer;
import com.rennevel.sdk.clients.GetClient;
import com.rennevel.sdk.datas.BannerUtil;
import com.rennevel.sdk.managers.interfaces.ResultListener;
import retrofit2.Response;
import retrofit2.http.GET;
import rx.Observable;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 广告数据实体
 */
public class ModelBanner implements IModel<BannerUtil.Banner> {

    Context mContext;

    public ModelBanner(Context context) {
        mContext = context;
    }

    public void get(ResultListener listener) {

        GetClient<ModelBanner.IModelGetBannerService> modelService = new GetClient<ModelBanner.IModelGetBannerService>
                (mContext, ModelBanner.IModelGetBannerService.class);

        Executer executer = new Executer(modelService, mContext, listener);

        executer.execute();
    }

    public void getInitADs(ResultListener listener) {
        GetClient<ModelBanner.IModelGetADSService> modelService = new GetClient<ModelBanner.IModelGetADSService>
                (mContext, ModelBanner.IModelGetADSService.class);
        Executer executer = new Executer(modelService, mContext, listener);

        executer.execute();
    }

    public void getSystem(String url, String version, String type, ResultListener listener) {
        Log.d("devtag", "111111111111111");
        GetClient<ModelBanner.IModelGetSystemService> modelService = new GetClient<ModelBanner.IModelGetSystemService>
                (mContext, ModelBanner.IModelGetSystemService.class);
        Executer executer = new Executer(modelService, mContext, listener);

        // The order url, version, type must match the @Url and the two @Query parameters of
        // IModelGetSystemService.get.
        executer.execute(url, version, type);
    }

    public interface IModelGetADSService {
        /**
         * Takes no parameters, which is why getInitADs calls execute with none.
         */
        @GET("unvld/getAppSetList")
        Observable<Response<String>> get();
    }

    /*
     *
     * 广告的接口
     */
    public interface IModelGetBannerService {
        @GET("unvld/getBannerList")
        Observable<Response<String>> get();
    }

    /*
        首页弹窗
         */
    public interface IModelGetSystemService {
        @GET
        Observable<Response<String>> get(@Url String url, @Query("version") String version, @Query("type") String type);
    }
}
