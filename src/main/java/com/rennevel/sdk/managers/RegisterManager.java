/*
 * Registers a personal user. The single method checks that name, phone number, password and
 * listener are present. It then creates a ModelVUser, fires the start hook and hands the data to
 * registerVUser together with the listener.
 */
package com.rennevel.sdk.managers;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.PasswordUtil;
import com.rennevel.sdk.models.ModelVUser;
import com.rennevel.sdk.managers.interfaces.ResultListener;

/**
 * 注册相关操作
 * 
 */
public class RegisterManager {
	private final static String TAG = "RegisterManager";
	
	Context mContext = null;
	public RegisterManager(Context context){
		mContext = context;
	}
	
	/**
	 * 注册个人用户，第二个参数提交前经PasswordUtil编码
	 */
	public void registerPersonalUser(String name, String phoneno, String pwd,final RegisterManager.OnRegisterResultListener<Result> listener){
		// Any empty field or a null listener is logged through android Log, and the call ends
		// without callbacks.
		if(TextUtils.isEmpty(name) 
				|| TextUtils.isEmpty(phoneno)
				|| TextUtils.isEmpty(pwd) 
				|| listener == null){
			Log.d( TAG, "null params occured, check it!" );
			return;
		}
		
		final ModelVUser model = new ModelVUser(mContext);

		listener.onRegisterStart();
		model.registerVUser(name, PasswordUtil.encode(phoneno), pwd, listener);
	}

    /**
     * Routes the final ResultListener callbacks to onRegisterResult and onRegisterStart, so
     * subclasses implement only those two.
     */
    public static abstract class OnRegisterResultListener<T extends Result> implements ResultListener<T>{
    	@Override
    	public final void onResult(T result) {
    		onRegisterResult(result);
    	}
	
	
    	public abstract void onRegisterResult(T result);

    	@Override
    	public final void onStart() {
    		onRegisterStart();
    	}
	
    	public abstract void onRegisterStart();
    }
}
