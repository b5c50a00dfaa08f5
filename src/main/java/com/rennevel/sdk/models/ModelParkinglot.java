package com.rennevel.sdk.models;

import android.content.Context;

import com.rennevel.sdk.Executer;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.clients.GetClient;
import com.rennevel.sdk.datas.parklotsBase;
import com.rennevel.sdk.managers.interfaces.ResultListener;

import org.json.JSONArray;

public class ModelParkinglot implements IModel<parklotsBase> {

    Context mContext;

    public ModelParkinglot(Context context) {
        mContext = context;
    }

    /*
    * 通过id获取相关parkinglot *
    * */
    public void getParkinglotById(String parklotId, ResultListener listener) {
        new Executer(new GetClient<>(mContext, ModelParkinglot$IModelPKLotsGetService.class), mContext, listener).execute(parklotId);
    }

    /*
        * 获取用户历史停车场列表 *
        * */
    public void getHistoryParkinglots(String userid, ResultListener listener) {
        new Executer(new GetClient<>(mContext, ModelParkinglot$IModelHistoryPKlGetService.class), mContext, listener).execute(userid);
    }

    /*
    * 获取可预约停车场列表 *
    * */
    public void getBookableParkinglots(ResultListener listener) {
        // Takes no arguments, matching the parameterless get() of the bookable service.
        new Executer(new GetClient<>(mContext, ModelParkinglot$IModelBookablePKlGetService.class), mContext, listener).execute();
    }

    /*
    * 以当前用户所在位置为中心，圆内获取停车场
    * @param p: 用户当前经纬度([lng,lat])，maxDistance：以用户当前位置为中心的半径
    *
    * */
    public void getParkingLotsInCircle(String point, double maxDistance, ResultListener listener) {
        // point is the "[lng,lat]" text and maxDistance is the radius around it. They are sent as
        // queries p and maxDistance.
        new Executer(new GetClient<>(mContext, ModelParkinglot$IModelPKLotsCircleService.class), mContext, listener).execute(point, maxDistance);
    }

    /*
    * 获取矩形范围内的停车场列表
    * @params p1,p2,p3,p4：[lng,lat]
    * */
    public void getParkingLotsInSquare(String p1, String p2, String p3, String p4, JSONArray nPids, ResultListener listener) {
        // Each corner is a "[lng,lat]" string. nPids is sent as JSON array text and must not be
        // null, or this line throws.
        new Executer(new GetClient<>(mContext, ModelParkinglot$IModelPKLotsSquareService.class), mContext, listener).execute(p1, p2, p3, p4, nPids.toString());
    }

    /*
    * 获取离当前最近的几个停车场
    * @params p:用户当前经纬度 maxDistance：以用户当前位置为中心的半径 limit:返回总数
    * */
    public void getParkinglotByNearAddLimit(String point, double maxDistance, int limit, ResultListener listener) {
        // Logs before each call, then sends point, radius and limit as p, maxDistance and limit.
        Logger.debug("devuser","已执行");
        new Executer(new GetClient<>(mContext, ModelParkinglot$IModelPKLotsShakeService.class), mContext, listener).execute(point, maxDistance, limit);
    }

}
