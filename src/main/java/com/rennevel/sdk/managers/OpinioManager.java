/*
 * Submits a feedback entry. After a null check on the entry and the listener, it fires the start
 * hook and passes both to a new ModelOpinio through create. The nested listener makes onResult and
 * onStart final and forwards them to onOpinioResult and onOpinioStart.
 */
package com.rennevel.sdk.managers;

import android.content.Context;
import android.util.Log;

import com.rennevel.sdk.datas.OpinionUtil;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.models.ModelOpinio;
import com.rennevel.sdk.managers.interfaces.ResultListener;

/**
 * 意见反馈
 */
public class OpinioManager{
	private static final String TAG = "OpinioManager";

	Context mContext;
	public OpinioManager(Context ctx) {
		mContext = ctx;
	}
	
	public void postOpinio(OpinionUtil.Opinion opinio, final OpinioManager.OnOpinioResultListener<Result> listener){
		// A rejected call is logged through android.util.Log instead of the SDK Logger, and no
		// callback follows.
		if(opinio == null || listener == null){
			Log.d(TAG, "postOpinio paramters error! null is occured");
		}else{	
			ModelOpinio model = new ModelOpinio(mContext);
			listener.onOpinioStart();
			model.create(opinio, listener);
		}
	}

    /**
     * 意见反馈监听接口
     */
    public static abstract class OnOpinioResultListener<T extends Result> implements ResultListener<T>{
    	@Override
    	public final void onResult(T result) {
    		onOpinioResult(result);
    	}

    	@Override
    	public final void onStart() {
    		onOpinioStart();
    	}
	
    	public abstract void onOpinioResult(T result);
    	public abstract void onOpinioStart();
    }
}
