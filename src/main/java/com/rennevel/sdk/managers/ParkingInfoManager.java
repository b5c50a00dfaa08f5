/*
 * Queries parking data for vehicles: current parking info by plate, paged history for a user, lock
 * and lock-confirmation calls, and the in-park list for several vehicles. Each method checks its
 * inputs, calls the listener's start hook and delegates to a fresh ModelVAccess that receives the
 * listener; rejected calls are only logged. Plate lists are turned into JSON array strings before
 * they reach the model. OnParkInfoResultListener maps generic callbacks onto park-info hooks,
 * while ResultParkInfo and ResultCFLock type the returned lists.
 */
package com.rennevel.sdk.managers;

import android.content.Context;
import android.text.TextUtils;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.models.ModelVAccess;

import org.json.JSONArray;
import com.rennevel.sdk.managers.interfaces.ResultListener;
import com.rennevel.sdk.datas.ParkInfoUtil;
import java.util.List;

public class ParkingInfoManager{
	private static final String TAG = "ParkingInfoManager";

	private Context mContext;
	public ParkingInfoManager(Context ctx) {
		mContext = ctx;
	}
	
	/**
	 * 停车中的车辆信息
	 * @param plate_id 车牌id
	 * @param listener
	 */
	public void getParkInfoByVno(String plate_id
			, final ParkingInfoManager.OnParkInfoResultListener<ParkingInfoManager.ResultParkInfo> listener){
		// An empty plate id or a missing listener is only logged and no callback is made.
		if(TextUtils.isEmpty(plate_id) || listener == null){
			Logger.debug(TAG, "getParkInfoByVno paramters error! null is occured");
		}else{
			
			ModelVAccess model = new ModelVAccess(mContext);
			listener.onParkInfoStart();
			model.getParkInfoByVno(plate_id, listener);
		}
	}
	
	/**
	 * 获取历史停车记录
	 * @param userId
	 * @param pageNum
	 * @param listener
	 */
	public void getHistoryParkInfoByVnosAndPaged(String userId, int pageNum, String startTime
			, String plate_idList
			, final ParkingInfoManager.OnParkInfoResultListener<ParkingInfoManager.ResultParkInfo> listener){
		if(listener == null || TextUtils.isEmpty(userId)){
			Logger.debug(TAG, "getHistoryParkInfoByUserId paramters error! null is occured");
		}else{	
			ModelVAccess model = new ModelVAccess(mContext);
			listener.onParkInfoStart();
			
			// ids stays empty when no plate list is given; otherwise the whole string becomes one
			// JSON array element, so "A1" is sent as ["A1"].
			String ids = "";
			if(!TextUtils.isEmpty(plate_idList)){
			JSONArray list = new JSONArray();
			list.put(plate_idList);
				ids = list.toString();
			}
			// pageNum is widened to double, for example 2 becomes 2.0, and startTime is passed
			// unchecked, so it may be null or empty.
			model.getParkHistory(userId, (double) pageNum, startTime, ids, listener);
		}
	}
	
	public void lockCar(String plate_id, String token, String locked
			, final ParkingInfoManager.OnParkInfoResultListener<Result> listener){
		// Only the listener is checked; plate_id, token and locked reach the model exactly as
		// given.
		if(listener == null){
			Logger.debug("ParkInfoManager", "lockCar paramters error! null is occured");
		}else{
			ModelVAccess model = new ModelVAccess(mContext);
			listener.onParkInfoStart();
			// The model receives token first, then plate_id, then locked.
			model.setLockState(token, plate_id, locked, listener);
		}
	}
	
	public void getConfirmlockV(String vno
			, final ParkingInfoManager.OnParkInfoResultListener<ParkingInfoManager.ResultCFLock> listener){
		// vno is not checked; only a null listener stops the confirmation request.
		if(listener == null){
			Logger.debug("ParkInfoManager", "lockCar paramters error! null is occured");
		}else{
			ModelVAccess model = new ModelVAccess(mContext);
			listener.onParkInfoStart();
			model.getConfirmlockV(vno, listener);
		}
	}
	
	/**
	 * 获取停车中的车辆信息
	 * @param vnos 车辆iD数组
	 * @param listener
	 */
	public void getParkingList(String[] vnos
			, final ParkingInfoManager.OnParkInfoResultListener<ParkingInfoManager.ResultParkInfo> listener){
		// A null or empty plate array is rejected together with a missing listener, so only
		// non-empty lists are sent.
		if(listener == null || vnos == null || vnos.length == 0){
			Logger.debug("ParkingInfoManager", "getParkingList paramters error! null is occured");
		}else{
			ModelVAccess model = new ModelVAccess(mContext);
			listener.onParkInfoStart();
			// The try block covers both building the array and the model call; if either throws,
			// the start hook has already fired and this method gives no result, only a stack
			// trace.
			try {
				JSONArray list = new JSONArray();
				for(String id : vnos)
					list.put(id);
				model.getParkingList(list.toString(), listener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

    /**
     * 停车场监听接口
     */
    public static abstract class OnParkInfoResultListener<T extends Result> implements ResultListener<T>{

    	/**
    	 * Final, so every result arriving through the ResultListener interface is routed to
    	 * onParkInfoResult.
    	 */
    	@Override
    	public final void onResult(T result) {
    		onParkInfoResult(result);
    	}

    	@Override
    	public final void onStart() {
    		onParkInfoStart();
    	}
	
    	public abstract void onParkInfoResult(T result);
    	public abstract void onParkInfoStart();
    }

    public static class ResultCFLock extends Result{
    	public List<ParkInfoUtil.LockConfirm> data;
    }

    public static class ResultParkInfo extends Result{
    	public List<ParkInfoUtil.ParkInfo> data;
    }
}
