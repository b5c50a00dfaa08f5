package com.rennevel.sdk.managers;

import android.content.Context;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.models.ModelMemberCar;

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
			, final MemberCardsManager$OnMemberCardResultListener<MemberCardsManager$ResultMemberCards> listner){
		// Only the listener is checked here. A null listener logs and returns without any
		// callback.
		if(listner == null){
			Logger.debug(TAG, "paramters error! null is occured");
		}else{
			// Start is signalled before the model request is made.
			listner.onMemberCardStart();
			ModelMemberCar model = new ModelMemberCar(mContext);
			model.getMemCarParks(listner);
		}
	}
}
