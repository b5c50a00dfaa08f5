/*
 * Handles vehicle binding: registering a car by form POST, deleting one by DELETE with query
 * parameters, and listing bound cars by GET. Each method wraps a client for its own nested
 * Retrofit interface in an Executer with the stored Context and the caller's ResultListener.
 * Arguments are passed in the order the interface declares them.
 */
package com.rennevel.sdk.models;

import android.content.Context;
import android.text.TextUtils;

import com.rennevel.sdk.Executer;
import com.rennevel.sdk.clients.DeleteClient;
import com.rennevel.sdk.clients.GetClient;
import com.rennevel.sdk.clients.PostClient;
import com.rennevel.sdk.datas.VehicleUtil;
import com.rennevel.sdk.managers.interfaces.ResultListener;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public class ModelVehilcle implements IModel<VehicleUtil.Vehicle> {
	Context mContext;
	
	public ModelVehilcle(Context context){
		mContext = context;
	}
	/**
	 * Copies only the non-empty text fields of a Vehicle into a map, skipping null or "" values,
	 * but always adds state whatever its value; a Vehicle with only no "A1" set yields the keys no
	 * and state.
	 */
	private HashMap makeParams(VehicleUtil.Vehicle vehicle){
		HashMap map = new HashMap();
		if(!TextUtils.isEmpty(vehicle.brand))
			map.put("brand", vehicle.brand);
		if(!TextUtils.isEmpty(vehicle.color))
			map.put("color", vehicle.color);
		if(!TextUtils.isEmpty(vehicle.no))
			map.put("no", vehicle.no);
		if(!TextUtils.isEmpty(vehicle.permno))
			map.put("permno", vehicle.permno);
		if(!TextUtils.isEmpty(vehicle.reguid))
			map.put("reguid", vehicle.reguid);
		map.put("state", vehicle.state);
		if(!TextUtils.isEmpty(vehicle.useuid))
			map.put("useuid", vehicle.useuid);
		return map;
	}
	//绑定爱车
    public void registerNewCar(String reguid, String vno, String brand, String phono, ResultListener lis){
    	// Registration builds its own map instead of calling makeParams, and it includes phoneno,
    	// a key makeParams never adds.
    	HashMap params = new HashMap();
		params.put("no", vno);params.put("reguid", reguid); 
		params.put("phoneno", phono); params.put("brand", brand);
	    new Executer(new PostClient<IModelVehRegService>(mContext, IModelVehRegService.class)
	    , mContext, lis).execute(params);
    }
    public interface IModelVehRegService{
    	@FormUrlEncoded
		@POST("vld/vReg")
		Observable<Response<String>> post(@FieldMap HashMap<String, String> params);
    }
    //删除爱车
    public void deleteCar(String vehicleid, String reguid, ResultListener lis){
    	// The vehicle id is sent as the id query parameter and the owner as reguid, both on the
    	// DELETE URL rather than in a body.
    	new Executer(new DeleteClient<IModelDelVehService>(mContext, IModelDelVehService.class)
    	, mContext, lis).execute(vehicleid, reguid);
    }
    public interface IModelDelVehService{
		@DELETE("vld/deleteVehicle")
		Observable<Response<String>> delete(@Query("id") String vehicleid, @Query("reguid") String reguid);
    }
    //批量获取绑定的爱车
	public void getBindVehicles(String reguid, ResultListener lis){
    	new Executer(new GetClient<IModelBindVehicleService>(mContext, IModelBindVehicleService.class)
    	, mContext, lis).execute(reguid);
    }
    public interface IModelBindVehicleService{
		@GET("vld/getBindVehicle")
		Observable<Response<String>> get(@Query("reguid") String reguid);
    }
}
