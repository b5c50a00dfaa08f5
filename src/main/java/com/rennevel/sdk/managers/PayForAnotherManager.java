/*
 * Front end for pay-for-another queries. Each method checks its arguments, creates a model from
 * the stored Context, fires the start hook, and passes the listener on to receive the result.
 * Plate lookups go through ModelVAccess and payment history goes through ModelPayForOther, so the
 * two calls share no model.
 */
package com.rennevel.sdk.managers;

import android.content.Context;
import android.text.TextUtils;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.models.ModelPayForOther;
import com.rennevel.sdk.models.ModelVAccess;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.interfaces.ResultListener;
import com.rennevel.sdk.datas.ParkInfoUtil;
import java.util.List;
import com.rennevel.sdk.datas.PayForOtherUtil;

public class PayForAnotherManager {
	protected static final String TAG = "PayForAnotherManager";
	Context mContext = null;
	public PayForAnotherManager(Context context){
		mContext = context;
	}
	
	/**
	 * 根据车牌查询停车信息
	 * @param vno 车牌带省份简称
	 */
	public void getParkingMessage(String vno, final PayForAnotherManager.OnPayForAnotherManageResultListener<PayForAnotherManager.ResultParkInfo> listener){
		// A null listener or an empty plate only logs a message, and no callback follows.
		if(listener == null ||  TextUtils.isEmpty(vno) ){
			Logger.debug(TAG, "getParkInfoByVno paramters error! null is occured");
			return;
		}
		
		final ModelVAccess model = new ModelVAccess(mContext);
		listener.onPayForAnotherManageStart();
		model.getParkInfoByVno(vno, listener);
	}
	/**
	 * Uses the same check-then-delegate flow, here for a user's pay-for-another history. An empty
	 * uid logs and returns without a callback.
	 */
	public void getPayAnotherHis(String uid,final PayForAnotherManager.OnPayForAnotherManageResultListener<PayForAnotherManager.ResultPayAnotherHis> listener){
		if(listener == null ||  TextUtils.isEmpty(uid) ){
			Logger.debug(TAG, "getParkInfoByVno paramters error! null is occured");
			return;
		}
		
		final ModelPayForOther model = new ModelPayForOther(mContext);
		listener.onPayForAnotherManageStart();
		model.getPayAnotherHis(uid, listener);
	}

    /**
     * Subclasses supply two abstract hooks, and the final onResult and onStart forward to them, so
     * the start hook runs the same way whether the manager or a ResultListener caller triggers it.
     */
    public static abstract class OnPayForAnotherManageResultListener<T extends Result> implements ResultListener<T>{
    	@Override
    	public final void onResult(T result) {
    		onPayForAnotherManageResult(result);
    	}
	
    	public abstract void onPayForAnotherManageResult(T result);

    	@Override
    	public final void onStart() {
    		onPayForAnotherManageStart();
    	}
	
    	public abstract void onPayForAnotherManageStart();
    }

    public static class ResultParkInfo extends Result{
    	public List<ParkInfoUtil.ParkInfo> data;
    }

    public static class ResultPayAnotherHis extends Result{
    	public List<PayForOtherUtil.PayForOther> data;
    }
}
