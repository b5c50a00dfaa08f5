/*
 * Wraps the parking-access HTTP endpoints. Each public method builds an Executer from a GET or PUT
 * client bound to one nested Retrofit interface, together with the stored Context and the caller's
 * ResultListener. It then passes its own arguments to execute. Those arguments line up, in order,
 * with the parameters of that interface's single method, so reordering either side changes which
 * query or form field a value lands in. Results reach the caller through the listener, not through
 * a return value.
 */
package com.rennevel.sdk.models;

import android.content.Context;

import com.rennevel.sdk.Executer;
import com.rennevel.sdk.clients.GetClient;
import com.rennevel.sdk.clients.PutClient;
import com.rennevel.sdk.datas.ParkInfoUtil;
import com.rennevel.sdk.managers.interfaces.ResultListener;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Observable;

public class ModelVAccess implements IModel<ParkInfoUtil.ParkInfo> {
	/**
	 * The Context is handed to every client and Executer built here, and it is set only in the
	 * constructor.
	 */
	Context mContext;
	
	public ModelVAccess(Context context){
		mContext = context;
	}
	//默认车开门确认（新） 
	public void getConfirmlockV(String vaccessid, ResultListener lis){
		new Executer(new GetClient<IModelConfirmlockV>(mContext, IModelConfirmlockV.class), mContext, lis).execute(vaccessid);
	}
	public interface IModelConfirmlockV{
		@GET("vld/getConfirmlockVNew")
		Observable<Response<String>> get(@Query("id") String vaccessid);
	}
	
	//获取停车记录
	public void getParkHistory(String uuid, Double start, String paydstatus, String vtype, ResultListener lis){
    	// start is a boxed Double, so a caller can pass null, and Retrofit leaves a null @Query
    	// value out of the URL instead of sending it empty.
    	new Executer(new GetClient<IModelVAccHistoryService>(mContext, IModelVAccHistoryService.class)
    	, mContext, lis).execute(uuid, start, paydstatus, vtype);
    }
    public interface IModelVAccHistoryService{
		/**
		 * paydstatus is sent under the key "pid" and vtype under "vid", so the Java parameter
		 * names do not match the names the server receives.
		 */
		@GET("vld/getParkingHistory")
		Observable<Response<String>> get(@Query("userid") String userid, @Query("start") Double start, @Query("pid") String paydstatus, @Query("vid") String vtype);
    }
	//查询车辆状态
    public void getParkInfoByVno(String vno, ResultListener lis){
    	new Executer(new GetClient<IModelVAccByVnoService>(mContext, IModelVAccByVnoService.class)	, mContext, lis).execute(vno);
    }
    public interface IModelVAccByVnoService{
		@GET("vld/vehicleStatusInfo")
		Observable<Response<String>> get(@Query("vno") String vno);
    }
    //获取车辆停车记录
    public void getParkingList(String vno, ResultListener lis){
    	new Executer(new GetClient<IModelParkingList>(mContext, IModelParkingList.class)	, mContext, lis).execute(vno);
    }
    public interface IModelParkingList{
		@GET("vld/getVehicleParkingList ")
		Observable<Response<String>> get(@Query("vno") String vno);
    }
    //获取停车费用计算数据
    public void getPrice(String vid, ResultListener lis){
    	new Executer(new GetClient<IModelPrice>(mContext, IModelPrice.class)	, mContext, lis).execute(vid);
    }
    public interface IModelPrice{
		@GET("vld/pay/getCharging")
		Observable<Response<String>> get(@Query("vid") String vid);
    }
    //锁车/开锁
    public void setLockState(String vaccessid, String lock, String uid, ResultListener lis){
    	// Unlike the GET calls above, the lock change goes out as a form body, so the three values
    	// are first collected into a map keyed by their field names.
    	Executer executer = new Executer(new PutClient<IModelLockService>(mContext, IModelLockService.class)	, mContext, lis);
    	HashMap params = new HashMap();
		params.put("vaccessid", vaccessid); params.put("lock", lock); params.put("uid", uid);
    	executer.execute(params);
    }
    public interface IModelLockService{
		@FormUrlEncoded
		@PUT("vld/lockor")
		Observable<Response<String>> put(@FieldMap HashMap<String, String> params);
    }

}
