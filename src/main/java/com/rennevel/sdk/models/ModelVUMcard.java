/*
 * Requests the current user's month-card list. getMonthCard hands the user id and start offset to
 * an Executer wrapping a GET client for the nested interface, which maps them in that order to the
 * uid and start query parameters.
 */
package com.rennevel.sdk.models;

import android.content.Context;

import com.rennevel.sdk.Executer;
import com.rennevel.sdk.clients.GetClient;
import com.rennevel.sdk.datas.VUMonthCardUtil;
import com.rennevel.sdk.managers.interfaces.ResultListener;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public class ModelVUMcard implements IModel<VUMonthCardUtil.Vumcard> {
	Context mContext;
	
	public ModelVUMcard(Context context){
		mContext = context;
	}
	//获取当前用户的月卡列表信息
	public void getMonthCard(String uid, double start, ResultListener lis){
    	// start is a primitive double, so it is boxed before it reaches the Double parameter and
    	// can never be null on this path.
    	new Executer(new GetClient<IModelMonthcardService>(mContext, IModelMonthcardService.class)
    	, mContext, lis).execute(uid, start);
    }
    public interface IModelMonthcardService{
		@GET("vld/getVumcardList")
		Observable<Response<String>> get(@Query("uid") String uid, @Query("start") Double start);
    }

}
