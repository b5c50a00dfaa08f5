/*
 * Serves month-card operations: listing a vehicle's cards, verifying a card with its password,
 * submitting a settlement order, and looking up card types by card id or by mcid. Each public
 * method rejects empty strings or a null listener with a log line only. Otherwise it fires the
 * listener's start hook and delegates to a newly built model chosen per operation (ModelVUMcard,
 * ModelVUMcardByVno, ModelMctrans or ModelMonthCard), which receives the listener.
 * OnMonthCardResultListener maps the generic callbacks onto month-card hooks.
 */
package com.rennevel.sdk.managers;

import android.content.Context;
import android.text.TextUtils;

import com.rennevel.sdk.datas.DataUtil;
import com.rennevel.sdk.datas.VUMonthCardUtil;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.models.ModelMctrans;
import com.rennevel.sdk.models.ModelMonthCard;
import com.rennevel.sdk.models.ModelVUMcard;
import com.rennevel.sdk.models.ModelVUMcardByVno;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.interfaces.ResultListener;
import java.util.List;

/**
 * 包月卡和无感支付记录
 */
public class MonthCardManager{
	protected static final String TAG = "MonthCardManager";
	Context mContext;
	public MonthCardManager(Context ctx){
		mContext = ctx;
	}
	
	/**
	 * 获取包月卡列表
	 * @param vehicleid	车辆id
	 * @param state		状态
	 * @param listner	监听
	 */
	public void getVUMcardByCount(String vehicleid, double state
			, final MonthCardManager.OnMonthCardResultListener<MonthCardManager.ResultVumcard> listner){
		// An empty vehicle id or a null listener ends the call with a log line; state is forwarded
		// without a check.
		if(TextUtils.isEmpty(vehicleid) || listner == null){
			Logger.debug(TAG, "getVUMcardByCount paramters error! null is occured");
		}else{
			listner.onMonthCardStart();
			ModelVUMcard model = new ModelVUMcard(mContext);
			model.getMonthCard(vehicleid, state, listner);
		}
	}
	
	/**
	 * 包月卡记录验证
	 * @param cardid	包月卡id
	 * @param vehicleid	车辆id
	 * @param num		密码
	 * @param userid	用户id
	 * @param listner	监听
	 */
	public void provingMonthCard(String cardid, String vehicleid, String num, String userid
			, final MonthCardManager.OnMonthCardResultListener<MonthCardManager.ResultVumcard> listner){
		// All four strings must be non-empty; any empty one, or a missing listener, logs and
		// returns without calling the listener.
		if(TextUtils.isEmpty(cardid) || TextUtils.isEmpty(vehicleid)
				|| TextUtils.isEmpty(num) || TextUtils.isEmpty(userid)
				|| listner == null){
			Logger.debug(TAG, "getVUMcardByCount paramters error! null is occured");
		}else{
			listner.onMonthCardStart();
			ModelVUMcardByVno model = new ModelVUMcardByVno(mContext);
			model.provingMonthCard(cardid, vehicleid, num, userid, listner);
		}
	}
	
	/**
	 * 无感支付结算单提交
	 * @param monthCard	包月结算单模型
	 * @param listener	监听
	 */
	public void postMctrans(VUMonthCardUtil.Mctrans monthCard, final MonthCardManager.OnMonthCardResultListener<DataUtil.ResultOrder> listener){
		// Only null checks are made here; the fields inside the Mctrans object are not inspected
		// before ModelMctrans.create receives it.
		if(monthCard == null || listener == null){
			Logger.debug("TransactionsManager", "createTransaction paramters error! null is occured");
		}else{
			ModelMctrans model = new ModelMctrans(mContext);
			listener.onMonthCardStart();
			model.create(monthCard, listener);
		}
	}
	
	/**
	 * 获取包月卡类型
	 * @param listener	监听
	 */
	public void getMonthcardType(String cardid, final MonthCardManager.OnMonthCardResultListener<MonthCardManager.ResultMonthcard> listener){
		if(TextUtils.isEmpty(cardid) || listener == null){
			Logger.debug(TAG, "getVUMcardByCount paramters error! null is occured");
		}else{
			listener.onMonthCardStart();
			ModelMonthCard model = new ModelMonthCard(mContext);
			model.getMonthcard(cardid, listener);
		}
	}
	
	/**
	 * 获取包月卡类型by mcid
	 * @param listener	监听
	 */
	public void getMonthcardTypeByMcid(String mcid, final MonthCardManager.OnMonthCardResultListener<MonthCardManager.ResultMonthcard> listener){
		// Differs from getMonthcardType only in the key: mcid goes to getMonthcardById, while
		// cardid goes to getMonthcard, and both deliver ResultMonthcard.
		if(TextUtils.isEmpty(mcid) || listener == null){
			Logger.debug(TAG, "getVUMcardByCount paramters error! null is occured");
		}else{
			listener.onMonthCardStart();
			ModelMonthCard model = new ModelMonthCard(mContext);
			model.getMonthcardById(mcid, listener);
		}
	}

    /**
     * 包月卡开通监听接口
     */
    public static abstract class OnMonthCardResultListener<T extends Result> implements ResultListener<T>{
    	/**
    	 * Final, forwarding to onMonthCardResult, so subclasses handle results only through that
    	 * hook.
    	 */
    	@Override
    	public final void onResult(T result) {
    		onMonthCardResult(result);
    	}
    	@Override
    	public final void onStart() {
    		onMonthCardStart();
    	}
    	public abstract void onMonthCardStart();
    	public abstract void onMonthCardResult(T result);
    }

    public static class ResultMonthcard extends Result{
    	public List<VUMonthCardUtil.Monthcard> data;
    }

    /**
     * Holds the card list plus count returned by both the listing call and the verification call.
     */
    public static class ResultVumcard extends Result{
    	public List<VUMonthCardUtil.Vumcard> data;
    	public int count;
    }
}
