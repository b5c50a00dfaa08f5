/*
 * Entry point for parking-lot queries. Most public methods first check their arguments. Each one
 * then builds a fresh ModelParkinglot from the stored Context, fires the listener's start hook,
 * and hands the request and the listener to the model. The nearby and area queries turn
 * coordinates into "lon,lat" strings and scale radii by 1000 before the call. The nested listener
 * class fixes the ResultListener callbacks as final and forwards them to the parking-lot hooks.
 * The two result classes carry the typed lists that a query returns.
 */
package com.rennevel.sdk.managers;

import android.content.Context;
import android.text.TextUtils;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.models.ModelParkinglot;

import java.util.List;

import org.json.JSONArray;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.interfaces.ResultListener;
import com.rennevel.sdk.datas.ParklotsInfoUtil;
import com.rennevel.sdk.datas.ParkInfoUtil;

public class ParkinglotsManager {
	protected static final String TAG = "ParkinglotsManager";
	
	/**
	 * This is the only state the manager keeps. Every request builds its own model from it, so
	 * nothing carries over between calls.
	 */
	Context mContext = null;
	public ParkinglotsManager(Context context){
		mContext = context;
	}
	
	/**
	 * 获取附近支持预约的停车场
	 * <pre>
	 * 	return ResultParklots
	 * </pre>
	 */
	public void getBookableParkinglots(final ParkinglotsManager.OnParklotsInfoResultListener<ParkinglotsManager.ResultParklots> listener){
		final ModelParkinglot model = new ModelParkinglot(mContext);
		
		listener.onParklotsInfoStart();
		model.getBookableParkinglots(listener);
	}
	
	/**
	 * 获取历史停车场列表
	 * <pre>
	 * 	return ResultTempParklots
	 * </pre>
	 */
	public void getHistoryParkinglots(String id, final ParkinglotsManager.OnParklotsInfoResultListener<ParkinglotsManager.ResultTempParklots> listener){
		final ModelParkinglot model = new ModelParkinglot(mContext);
		
		listener.onParklotsInfoStart();
		model.getHistoryParkinglots(id, listener );
	}
	
	/**
	 * 根据停车场ID，获取停车场信息
	 * 
	 * <pre>
	 * 	return ResultParklots
	 * </pre>
	 */
	public void getParkinglotById(String id, final ParkinglotsManager.OnParklotsInfoResultListener<ParkinglotsManager.ResultParklots> listener){
		// On a null listener or an empty id, the call logs and returns, so the caller gets neither
		// a start nor a result callback.
		if(listener == null ||  TextUtils.isEmpty(id)){
			Logger.debug(TAG, "getParkinglotById paramters error! null is occured");
			return;
		}
		
		final ModelParkinglot model = new ModelParkinglot(mContext);
		
		listener.onParklotsInfoStart();
		model.getParkinglotById(id, listener);
	}
	/** 
	 * 根据位置和数量获得附近停车场
	 * @param distance 距离(km)
	 * @param count 获取的停车场数目
	 * <pre>
	 * 	return ResultParklots
	 * </pre>
	 */
	public void getParkinglotByNearAddLimit(double longitude, double latitude, double distance, int count, final ParkinglotsManager.OnParklotsInfoResultListener<ParkinglotsManager.ResultParklots> listener){
		// Among distances, only exactly 0 is rejected, and negative values pass through. A failed
		// check only logs, and no callback follows.
		if(listener == null ||  distance == 0){
			Logger.debug(TAG, "getParkinglotsBriefInRadius paramters error! null is occured");
			return;
		}
		
		// Longitude comes first, so lon 116.4 and lat 39.9 give "116.4,39.9".
		String center = "" + longitude + "," + latitude;
		// The kilometre argument is scaled by 1000 before the model call, so 1.5 becomes 1500.0.
		// count is passed on unchanged.
		distance 		= distance * 1000;
		final ModelParkinglot model = new ModelParkinglot(mContext);
		
		listener.onParklotsInfoStart();
		model.getParkinglotByNearAddLimit(center, distance,count, listener);
	}
	
	/** 
	 * 附近停车场
	 * @param distance 距离(km)
	 * <pre>
	 * 	return ResultParklots
	 * </pre>
	 */
	public void getParkinglotsBriefInRadius(double longitude, double latitude, double distance, final ParkinglotsManager.OnParklotsInfoResultListener<ParkinglotsManager.ResultParklots> listener){
		if(listener == null ||  distance == 0){
			Logger.debug(TAG, "getParkinglotsBriefInRadius paramters error! null is occured");
			return;
		}
		
		// This builds the same longitude-first string and applies the same ×1000 scaling as
		// getParkinglotByNearAddLimit, but no count limit is sent.
		String center = "" + longitude + "," + latitude;
		distance 		= distance * 1000;
		final ModelParkinglot model = new ModelParkinglot(mContext);
		
		listener.onParklotsInfoStart();
		model.getParkingLotsInCircle(center, distance, listener);
	}
	
	/**
	 * 获取四个角点围成的区域内的停车场
	 * @param rect 四个角点
	 * @param idBlacklist 黑名单
	 * <pre>
	 *	return ResultParklots
	 * </pre>
	 */
	public void getParkinglotsBriefInSquare(List<ParkinglotsManager.Coord> rect, List<String> idBlacklist, final ParkinglotsManager.OnParklotsInfoResultListener<ParkinglotsManager.ResultParklots> listener){
		// At least four corners are needed, and entries past index 3 are ignored. An empty
		// blacklist is accepted and is sent as an empty JSON array.
		if(listener == null ||  rect == null || rect.size() < 4 || idBlacklist == null){
			Logger.debug(TAG, "getParkinglotsBriefInSquare paramters error! null is occured");
			return;
		}
		
		final ModelParkinglot model = new ModelParkinglot(mContext);
		
		// Corners are read by position: 0 left-top, 1 left-bottom, 2 right-bottom, 3 right-top.
		// Each is written lon first, although Coord's constructor takes lat first.
		String left_top = "" + rect.get(0).lon + "," + rect.get(0).lat;
		String left_bottom = "" + rect.get(1).lon + "," + rect.get(1).lat;
		String right_bottom = "" + rect.get(2).lon + "," + rect.get(2).lat;
		String right_top = "" + rect.get(3).lon + "," + rect.get(3).lat;
		JSONArray black_list = new JSONArray();
		if(idBlacklist.size() > 0){
			black_list = new JSONArray();
			for(String item : idBlacklist)
				black_list.put(item);
		}
		
		listener.onParklotsInfoStart();
		model.getParkingLotsInSquare(left_top, left_bottom, right_bottom, right_top, black_list, listener);
	}

    /**
     * A plain coordinate pair whose constructor order is (lat, lon), while the query strings built
     * from it put lon before lat.
     */
    public static class Coord{
    	public double lat;
    	public double lon;
    	public Coord(double lat, double lon) {
    		super();
    		this.lat = lat;
    		this.lon = lon;
    	}
    }

    /**
     * Adapts ResultListener. onResult and onStart are final and forward to onParklotsInfoResult
     * and onParklotsInfoStart, so subclasses implement only those two hooks.
     */
    public static abstract class OnParklotsInfoResultListener<T extends Result> implements ResultListener<T>{
    	@Override
    	public final void onResult(T result) {
    		onParklotsInfoResult(result);
    	}
	
    	public abstract void onParklotsInfoResult(T result);

    	@Override
    	public final void onStart() {
    		onParklotsInfoStart();
    	}
	
    	public abstract void onParklotsInfoStart();
    }

    /**
     * Payload for the queries that return current lots, with the list held in data.
     */
    public static class ResultParklots extends Result{
    	public List<ParklotsInfoUtil.ParklotsInfo> data;
    }

    /**
     * Payload for the history query, whose entries are ParkInfoUtil.TempParklots rather than
     * ParklotsInfo.
     */
    public static class ResultTempParklots extends Result{
    	public List<ParkInfoUtil.TempParklots> data;
    }
}
