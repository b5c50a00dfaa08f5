/*
 * Checks a vehicle's month card by plate number. provingMonthCard passes four caller values plus a
 * stored token through an Executer to a single GET endpoint.
 */
package com.rennevel.sdk.models;

import android.content.Context;

import com.rennevel.sdk.Executer;
import com.rennevel.sdk.clients.GetClient;
import com.rennevel.sdk.datas.UrlUtil;
import com.rennevel.sdk.datas.VUMonthCardUtil;
import com.rennevel.sdk.managers.interfaces.ResultListener;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public class ModelVUMcardByVno implements IModel<VUMonthCardUtil.Vumcard> {
	Context mContext;
	
	public ModelVUMcardByVno(Context context){
		mContext = context;
	}
	//根据车牌验证车辆的月卡有效性
	public void provingMonthCard(String pid, String uid, String mcid, String vno, ResultListener lis){
    	// The fifth argument is read from UrlUtil.getTokenId with the stored Context at call time
    	// and fills the access_token query parameter, so the caller never supplies it; the
    	// argument order must match the interface's parameter order.
    	new Executer(new GetClient<IModelMonthCardService>(mContext, IModelMonthCardService.class)
    	, mContext, lis).execute(pid, uid, mcid, vno, UrlUtil.getTokenId(mContext));
    }
    public interface IModelMonthCardService{
		@GET("vld/getVumcard")
		Observable<Response<String>> get(@Query("pid") String pid, @Query("uid") String uid, @Query("mcid") String mcid, @Query("vno") String vno, @Query("access_token") String access_token);
    }

}
