/*
 * Creates a parking payment transaction. After checking its required fields, createTransaction
 * builds a ModelTransaction, fires the start hook, and passes every argument plus the listener to
 * createTrans.
 */
package com.rennevel.sdk.managers;

import android.content.Context;
import android.text.TextUtils;

import com.rennevel.sdk.datas.DataUtil;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.models.ModelTransaction;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.interfaces.ResultListener;

public class TransactionsManager {
	protected static final String TAG = "TransactionsManager";
	Context mContext = null;
	public TransactionsManager(Context context){
		mContext = context;
	}
	
	/** 创建交易
	 * @param uid 用户ID
	 * @param orderId 停车ID
	 * @param fee 总费用 
	 * @param carNo 车牌
	 * @param attach 备注
	 */
	public void createTransaction(String uid,String orderId, String fee, String carNo, String attach, final TransactionsManager.OnTransactionsResultListener<DataUtil.ResultOrder> listener){
		// uid, fee, carNo and the listener are required. orderId and attach are not checked and
		// may reach the model empty or null.
		if(TextUtils.isEmpty(uid) || TextUtils.isEmpty(fee) || TextUtils.isEmpty(carNo) || listener == null){
			Logger.debug(TAG, "createTransaction paramters error! null is occured");
			return;
		}
		
		final ModelTransaction model = new ModelTransaction(mContext);
		
		listener.onTransactionsStart();
		model.createTrans(uid, orderId, fee, carNo, attach, listener);
	}

    /**
     * The final onResult and onStart forward to onTransactionsResult and onTransactionsStart, the
     * hooks a subclass must supply.
     */
    public static abstract class OnTransactionsResultListener<T extends Result> implements ResultListener<T>{
    	@Override
    	public final void onResult(T result) {
    		onTransactionsResult(result);
    	}
	
    	public abstract void onTransactionsResult(T result);

    	@Override
    	public final void onStart() {
    		onTransactionsStart();
    	}
	
    	public abstract void onTransactionsStart();
    }
}
