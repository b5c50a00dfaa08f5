/*
 * Wraps account-balance operations: creating a recharge order, paying from the balance, reading
 * the balance and paging through recharge history. Each method rejects missing arguments with a
 * debug log and no callback. It then builds a new ModelRecharge, fires the start hook and
 * delegates with the listener. Only the balance payment assembles its own parameter map, while the
 * others pass their arguments straight to the model.
 */
package com.rennevel.sdk.managers;

import android.content.Context;
import android.text.TextUtils;

import com.rennevel.sdk.datas.DataUtil;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.models.ModelRecharge;

import java.util.HashMap;
import com.rennevel.sdk.managers.interfaces.ResultListener;
import com.rennevel.sdk.datas.RechargeUtil;
import java.util.List;

public class RechargeManager {
	protected static final String TAG = "RechargeManager";
	Context mContext = null;
	public RechargeManager(Context context){
		mContext = context;
	}
	
	/**
	 * 生成充值订单
	 * @param uid 用户id
	 * @param totalfee 充值金额
	 * @param phoneno 充值手机号
	 */
	public void createRechargeTransaction(String uid, String totalfee, String phoneno, final RechargeManager.OnRechargeResultListener<DataUtil.ResultOrder> listener){
		// All three strings and the listener are required, and any empty one ends the call before
		// the start hook runs.
		if(TextUtils.isEmpty(uid) || TextUtils.isEmpty(totalfee) || TextUtils.isEmpty(phoneno) || listener == null){
			Logger.debug("TransactionsManager", "createTransaction paramters error! null is occured");
			return;
		}
		
		final ModelRecharge model = new ModelRecharge(mContext);
		
		listener.onRechargeStart();
		model.createRechargeTrans(uid, totalfee, phoneno, listener);
	}
	/** 余额支付
	 * @param orderid 订单id
	 * @param uid 用户id
	 * @param totalfee 金额
	 * @param phoneno 手机号
	 * @param code 验证码
	 * @param attach 备注
	 */
	
	public void PayYuE(String orderid, String uid, String totalfee,String phoneno, String code, String attach,final RechargeManager.OnRechargeResultListener<Result> listener  ){
		// Every field but the code is required, attach included, so a payment without a note never
		// reaches the model. A fingerprint payment sends an empty code.
		if(TextUtils.isEmpty(attach) ||TextUtils.isEmpty(totalfee) || TextUtils.isEmpty(uid) || TextUtils.isEmpty(orderid) || TextUtils.isEmpty(phoneno) || listener == null){
			Logger.debug("TransactionsManager", "createTransaction paramters error! null is occured");
			return;
		}
		
		final ModelRecharge model = new ModelRecharge(mContext);
		// The request keys are fixed here, and totalfee is sent under "total_fee". code is not
		// checked, so an empty or null value goes into the map as it is.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderid", orderid);
		params.put("uid", uid);
		params.put("total_fee", totalfee);
		params.put("phoneno", phoneno);
		params.put("code", code);
		params.put("attach", attach);
		listener.onRechargeStart();
		model.PayYue(params, listener);
	}
	/**
	 * 获取用户余额
	 * @param uid 用户id
	 */
	public void getUserAccountBalance(String uid, final RechargeManager.OnRechargeResultListener<RechargeManager.ResultAccountBalance> listener){
		// Only uid and the listener are checked before the balance lookup.
		if(TextUtils.isEmpty(uid) || listener == null){
			Logger.debug("TransactionsManager", "createTransaction paramters error! null is occured");
			return;
		}
		
		final ModelRecharge model = new ModelRecharge(mContext);
		
		listener.onRechargeStart();
		model.getUserAccountBalance(uid, listener);
	}

	/**
	 * 获取用户充值历史
	 * @param id 用户ID
	 */
	public void getRechargeHistory(String id,double page, final RechargeManager.OnRechargeResultListener<RechargeManager.ResultRechargeHistory> listener){
		// page is a double and is forwarded unchecked; only the id and the listener are validated.
		if(TextUtils.isEmpty(id) || listener == null){
			Logger.debug("TransactionsManager", "createTransaction paramters error! null is occured");
			return;
		}
		
		final ModelRecharge model = new ModelRecharge(mContext);
		
		listener.onRechargeStart();
		model.getRechargeHistory(id, page, listener);
	}

    /**
     * The final onResult and onStart route to onRechargeResult and onRechargeStart, the two hooks
     * a subclass supplies.
     */
    public static abstract class OnRechargeResultListener<T extends Result> implements ResultListener<T>{
    	@Override
    	public final void onResult(T result) {
    		onRechargeResult(result);
    	}
	
    	public abstract void onRechargeResult(T result);

    	@Override
    	public final void onStart() {
    		onRechargeStart();
    	}
	
    	public abstract void onRechargeStart();
    }

    public static class ResultAccountBalance extends Result{
    	public List<RechargeUtil.AccountBalance> data;
    }

    /**
     * Carries an int count alongside the list of history entries in data.
     */
    public static class ResultRechargeHistory extends Result{
    	public int count;
    	public List<RechargeUtil.RechargeHistory> data;
    }
}
