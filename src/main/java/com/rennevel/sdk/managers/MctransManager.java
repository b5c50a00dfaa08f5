/*
 * Fetches settlement records for one vehicle. It checks the request, fires the caller's start
 * hook, then hands the query and the same listener to a newly built ModelMctrans. The nested
 * abstract listener makes the generic ResultListener callbacks final and routes them to
 * record-specific hooks. ResultMctransList carries the returned rows together with a count.
 */
package com.rennevel.sdk.managers;

import android.content.Context;
import android.text.TextUtils;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.models.ModelMctrans;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.interfaces.ResultListener;
import com.rennevel.sdk.datas.VUMonthCardUtil;
import java.util.List;

/**
 * 无感支付
 */
public class MctransManager{
	protected static final String TAG = "MctransManager";
	Context mContext;
	
	public MctransManager(Context ctx) {
		mContext = ctx;
	}
	
	/**
	 * 获取无感支付结算单
	 * @param vehicleid	车辆id
	 * @param state		状态
	 * @param listner	监听
	 */
	public void getMctransRecord(String vehicleid, double state
			, final MctransManager.OnMctransRecordResultListener<MctransManager.ResultMctransList> listner){
		// An empty vehicle id or a missing listener is only logged and the method returns, so the
		// caller gets no callback at all, not even the start hook.
		if(TextUtils.isEmpty(vehicleid) || listner == null){
			Logger.debug("MonthCardManager", "getVUMcardByCount paramters error! null is occured");
		}else{
			listner.onMctransRecordStart();
			ModelMctrans model = new ModelMctrans(mContext);
			model.getMonCardRecord(vehicleid, state, listner);
		}
	}

    /**
     * 无感支付记录监听接口
     */
    public static abstract class OnMctransRecordResultListener<T extends Result> implements ResultListener<T>{
    	@Override
    	public final void onResult(T result) {
    		onMctransRecordResult(result);
    	}

    	@Override
    	public final void onStart() {
    		onMctransRecordStart();
    	}

    	public abstract void onMctransRecordStart();
    	public abstract void onMctransRecordResult(T result);
    }

    public static class ResultMctransList extends Result{
    	public List<VUMonthCardUtil.MctransList> data;
    	public int count;
    }
}
