/*
 * Queries parking lots by id, by user history, by bookability, inside a circle, inside a
 * four-corner area, and by nearest with a limit. Each method wraps the matching nested Retrofit
 * interface in a GET client and gives it to an Executer with the stored context and the listener.
 * Its arguments are forwarded in the same order as the interface's query parameters. Points are
 * passed as strings in the [lng,lat] form described on the methods, and numeric arguments are
 * boxed to the Double or Integer types that the interfaces declare.
 */
package com.rennevel.sdk.models;

import android.content.Context;

import com.rennevel.sdk.Executer;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.clients.GetClient;
import com.rennevel.sdk.datas.parklotsBase;
import com.rennevel.sdk.managers.interfaces.ResultListener;

import org.json.JSONArray;
import retrofit2.Response;
import retrofit2.http.GET;
import rx.Observable;
import retrofit2.http.Query;

public class ModelParkinglot implements IModel<parklotsBase> {

    Context mContext;

    public ModelParkinglot(Context context) {
        mContext = context;
    }

    /*
    * 通过id获取相关parkinglot *
    * */
    public void getParkinglotById(String parklotId, ResultListener listener) {
        new Executer(new GetClient<>(mContext, ModelParkinglot.IModelPKLotsGetService.class), mContext, listener).execute(parklotId);
    }

    /*
        * 获取用户历史停车场列表 *
        * */
    public void getHistoryParkinglots(String userid, ResultListener listener) {
        new Executer(new GetClient<>(mContext, ModelParkinglot.IModelHistoryPKlGetService.class), mContext, listener).execute(userid);
    }

    /*
    * 获取可预约停车场列表 *
    * */
    public void getBookableParkinglots(ResultListener listener) {
        // No arguments are passed because IModelBookablePKlGetService.get takes no query
        // parameters.
        new Executer(new GetClient<>(mContext, ModelParkinglot.IModelBookablePKlGetService.class), mContext, listener).execute();
    }

    /*
    * 以当前用户所在位置为中心，圆内获取停车场
    * @param p: 用户当前经纬度([lng,lat])，maxDistance：以用户当前位置为中心的半径
    *
    * */
    public void getParkingLotsInCircle(String point, double maxDistance, ResultListener listener) {
        // maxDistance is boxed to Double and sent together with the point as p, so a point
        // "[116.4,39.9]" with radius 500 produces p=[116.4,39.9] and maxDistance=500.0 before URL
        // encoding.
        new Executer(new GetClient<>(mContext, ModelParkinglot.IModelPKLotsCircleService.class), mContext, listener).execute(point, maxDistance);
    }

    /*
    * 获取矩形范围内的停车场列表
    * @params p1,p2,p3,p4：[lng,lat]
    * */
    public void getParkingLotsInSquare(String p1, String p2, String p3, String p4, JSONArray nPids, ResultListener listener) {
        // The four corner strings go out as p1 to p4. nPids must not be null and is sent as its
        // JSON text, such as ["a1","b2"].
        new Executer(new GetClient<>(mContext, ModelParkinglot.IModelPKLotsSquareService.class), mContext, listener).execute(p1, p2, p3, p4, nPids.toString());
    }

    /*
    * 获取离当前最近的几个停车场
    * @params p:用户当前经纬度 maxDistance：以用户当前位置为中心的半径 limit:返回总数
    * */
    public void getParkinglotByNearAddLimit(String point, double maxDistance, int limit, ResultListener listener) {
        Logger.debug("devuser","已执行");
        // limit is boxed to Integer, so a limit of 5 is sent as limit=5, while the radius is sent
        // as a Double such as 300.0.
        new Executer(new GetClient<>(mContext, ModelParkinglot.IModelPKLotsShakeService.class), mContext, listener).execute(point, maxDistance, limit);
    }

    //获取可预约停车场列表
    public interface IModelBookablePKlGetService {

        @GET("unvld/getAppointparklot")
        Observable<Response<String>> get();
    }

    //获取个人历史停车场
    public interface IModelHistoryPKlGetService {

        @GET("vld/getParkinglotByUserid")
        Observable<Response<String>> get(@Query("userid") String userId);
    }

    //以用户经纬度为中心，圆内获取停车场
    public interface IModelPKLotsCircleService {

        @GET("unvld/getparkinglotByRound")
        Observable<Response<String>> get(@Query("p") String point, @Query("maxDistance") Double maxDistance);
    }

    //根据id获取停车场信息get
    public interface IModelPKLotsGetService {

        @GET("unvld/getParkinglot")
        Observable<Response<String>> get(@Query("parklotId") String parklotId);
    }

    //摇一摇get
    public interface IModelPKLotsShakeService {
        @GET("unvld/getparkinglotByNearAddLimit")
        Observable<Response<String>> get(@Query("p") String point, @Query("maxDistance") Double maxDistance, @Query("limit") Integer limit);
    }

    //获取矩形范围内的停车场
    public interface IModelPKLotsSquareService {

        @GET("unvld/getParkinglotListByWithin")
        Observable<Response<String>> get(@Query("p1") String p1,@Query("p2") String p2 ,@Query("p3") String p3 ,@Query("p4") String p4 ,@Query("nPids") String nPids );
    }
}
