package com.rennevel.sdk.managers;

import android.content.Context;
import android.util.Log;

import com.rennevel.sdk.datas.OpinionUtil$Opinion;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.models.ModelOpinio;

/**
 * 意见反馈
 */
public class OpinioManager{
	private static final String TAG = "OpinioManager";

	Context mContext;
	public OpinioManager(Context ctx) {
		mContext = ctx;
	}
	
	public void postOpinio(OpinionUtil$Opinion opinio, final OpinioManager$OnOpinioResultListener<Result> listener){
		// A null opinion or listener logs via android.util.Log and skips the request with no
		// callbacks.
		if(opinio == null || listener == null){
			Log.d(TAG, "postOpinio paramters error! null is occured");
		}else{	
			ModelOpinio model = new ModelOpinio(mContext);
			// Start fires before create, so it precedes any result.
			listener.onOpinioStart();
			model.create(opinio, listener);
		}
	}
}
