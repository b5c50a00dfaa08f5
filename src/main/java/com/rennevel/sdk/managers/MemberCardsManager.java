/*
 * Requests the parks linked to the user's member cards. It checks the listener, fires its start
 * hook synchronously, then passes the listener to a fresh ModelMemberCar. The abstract listener
 * makes onResult and onStart final, so subclasses implement only the member-card hooks.
 * ResultMemberCards holds the returned card list.
 */
package com.rennevel.sdk.managers;

import android.content.Context;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.models.ModelMemberCar;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.interfaces.ResultListener;
import com.rennevel.sdk.datas.VUMonthCardUtil;
import java.util.List;

/**
 * 用户会员卡列表
 */
public class MemberCardsManager{
	protected static final String TAG = "MemberCardsManager";
	Context mContext;
	public MemberCardsManager(Context ctx){
		mContext = ctx;
	}

	/**
	 * 获取包月卡停车场
	 */
	public void getMonthCardPark(String userid
			, final MemberCardsManager.OnMemberCardResultListener<MemberCardsManager.ResultMemberCards> listner){
		// Only a null listener is rejected here; it is logged and nothing is called back.
		if(listner == null){
			Logger.debug(TAG, "paramters error! null is occured");
		}else{
			listner.onMemberCardStart();
			ModelMemberCar model = new ModelMemberCar(mContext);
			model.getMemCarParks(listner);
		}
	}

    /**
     * 会员停车场监听结果
     */
    public static abstract class OnMemberCardResultListener<T extends Result> implements ResultListener<T>{
    	@Override
    	public final void onResult(T result) {
    		onMemberCardResult(result);
    	}

    	@Override
    	public final void onStart() {
    		onMemberCardStart();
    	}

    	public abstract void onMemberCardStart();
    	public abstract void onMemberCardResult(T result);
    }

    public static class ResultMemberCards extends Result{
    	public List<VUMonthCardUtil.MemberCards> data;
    }
}
