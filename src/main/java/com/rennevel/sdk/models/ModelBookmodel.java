/*
 * Issues the booking requests: reading a booking model, checking whether a vehicle is already
 * booked, creating a booking order, and reading indicator, parking-lot and lock data. Read
 * requests go through a GetClient, while order creation uses a PostClient with a form-encoded
 * field map. In every case an Executer built from the client, context and listener sends the call,
 * with arguments in the order the matching interface method declares them. Only the context is
 * held, so the methods can be called in any order.
 */
package com.rennevel.sdk.models;

import android.content.Context;

import com.rennevel.sdk.Executer;
import com.rennevel.sdk.clients.GetClient;
import com.rennevel.sdk.clients.PostClient;
import com.rennevel.sdk.datas.BookModelUtil;
import com.rennevel.sdk.managers.interfaces.ResultListener;

import java.util.HashMap;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 预约模式实体
 */
public class ModelBookmodel implements IModel<BookModelUtil.BookModel> {

    Context mContext;

    public ModelBookmodel(Context context) {
        mContext = context;
    }

    public void getBookmodelById(String pid, ResultListener listener) {

        GetClient<ModelBookmodel.IModelGetBookmodelService> modelService = new GetClient<ModelBookmodel.IModelGetBookmodelService>
                (mContext, ModelBookmodel.IModelGetBookmodelService.class);

        Executer executer = new Executer(modelService, mContext, listener);

        executer.execute(pid);
    }

    public void checkBookState(String vno, String pid, ResultListener listener) {
        GetClient<ModelBookmodel.IModelCheckBookStateService> modelService = new GetClient<ModelBookmodel.IModelCheckBookStateService>
                (mContext, ModelBookmodel.IModelCheckBookStateService.class);

        Executer executer = new Executer(modelService, mContext, listener);

        // vno comes before pid to match the query order of IModelCheckBookStateService.get.
        executer.execute(vno, pid);

    }

    public void getBookOrder(String uid, String pid, String pname, String parkplace, String vno, double totalfee, String phoneno, String modelid, String duration, String areaname, String parkplacename, ResultListener listener) {
        PostClient<ModelBookmodel.IModelGetBookOrderService> modelService = new PostClient<ModelBookmodel.IModelGetBookOrderService>
                (mContext, ModelBookmodel.IModelGetBookOrderService.class);

        // Every value goes in as a String; Retrofit's @FieldMap rejects null values, so a null
        // argument here makes the map fail instead of the key being skipped.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("pid", pid);
        params.put("pname", pname);
        params.put("parkplace", parkplace);
        params.put("vno", vno);
        // Concatenation uses Double.toString, so 12.5 is sent as "12.5" and 10 as "10.0".
        params.put("totalfee", totalfee + "");
        params.put("phoneno", phoneno);
        params.put("modelid", modelid);
        params.put("duration", duration);
        params.put("areaname", areaname);
        params.put("parkplacename", parkplacename);
        Executer executer = new Executer(modelService, mContext, listener);

        // The whole map is one argument, bound to the @FieldMap parameter of
        // IModelGetBookOrderService.post.
        executer.execute(params);

    }

    public void getIndicatorInfo(ResultListener listener) {
        GetClient<ModelBookmodel.IModelIndicatorInfoService> modelService = new GetClient<ModelBookmodel.IModelIndicatorInfoService>(
                mContext, ModelBookmodel.IModelIndicatorInfoService.class
        );
        Executer executer = new Executer(modelService, mContext, listener);
        executer.execute();
    }

    public void getStallMessage(ResultListener listener) {
        GetClient<ModelBookmodel.IModelStallMessgeService> modelService = new GetClient<ModelBookmodel.IModelStallMessgeService>(
                mContext, ModelBookmodel.IModelStallMessgeService.class
        );
        Executer executer = new Executer(modelService, mContext, listener);
        executer.execute();
    }

    public void lockParkload(String parkplace, String bid, Integer lock, ResultListener listener ){
        GetClient<ModelBookmodel.IModelLockParkloadService> modelService = new GetClient<ModelBookmodel.IModelLockParkloadService>(
                mContext, ModelBookmodel.IModelLockParkloadService.class
        );
        Executer executer = new Executer(modelService, mContext, listener);
        executer.execute(parkplace, bid, lock);
    }

    /**
     * 检查该车是否已经预约的接口函数
     */
    public interface IModelCheckBookStateService {
        @GET("unvld/checkVnoIsBook")
        Observable<Response<String>> get(@Query("vno") String vno, @Query("pid") String pid);
    }

    /**
     * 创建预约订单的请求接口函数
     */
    public interface IModelGetBookOrderService {
        @FormUrlEncoded
        @POST("vld/pay/createAppointmentOrder")
        Observable<Response<String>> post(@FieldMap HashMap<String, String> param);
    }

    /**
     * 数据请求接口函数
     */
    public interface IModelGetBookmodelService {
        @GET("unvld/getBookModel")
        Observable<Response<String>> get(@Query("pid") String pid);
    }

    /**
     * 获取停车场示意图
     */
    public interface IModelIndicatorInfoService {
        @GET("unvld/getIndicators")
        Observable<Response<String>> get();
    }

    /**
     * 锁定车位
     */
    public interface IModelLockParkloadService {
        @GET("vld/lockbook")
        Observable<Response<String>> get(@Query("parkplace") String parkplace, @Query("bid") String bid, @Query("lock") Integer lock);
    }

    /**
     * 获取停车位信息
     */
    public interface IModelStallMessgeService {
        @GET("unvld/getPKlots")
        Observable<Response<String>> get();
    }
}
