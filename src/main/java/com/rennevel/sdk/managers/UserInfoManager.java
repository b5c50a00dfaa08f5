/*
 * Groups the account operations for a personal user: existence checks, profile edits, password
 * recovery and change, verification codes and payment codes. Each delegating call goes through a
 * fresh ModelVUser built from the stored Context and fires onUserInfoStart before handing the
 * listener to the model. Profile edits fill a VUser with the id, the changed fields and state -3,
 * and share doChange, which sends it through model.update. Password arguments are passed through
 * PasswordUtil.encode before the model call. Most methods check only the listener, while the
 * password change, code check and pay code also require their strings.
 */
package com.rennevel.sdk.managers;

import android.content.Context;
import android.text.TextUtils;

import com.rennevel.sdk.datas.DataUtil;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.datas.VUserUtil;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.PasswordUtil;
import com.rennevel.sdk.models.ModelVUser;
import com.rennevel.sdk.managers.interfaces.ResultListener;

public class UserInfoManager {
	private final static String TAG = "UserInfoManager";
	
	Context mContext = null;
	public UserInfoManager(Context context){
		mContext = context;
	}
	
	/**
	 * 校验个人用户是否存在
	 * @param phoneno 电话号码
	 * 
	 */
	public void checkPersonalUserByPhoneno(String phoneno,
			final UserInfoManager.OnUserInfoResultListener<DataUtil.ResultVFCode> listener){
		// Only the listener is checked, so a null or empty phone number still reaches
		// checkByPhone.
		if(listener == null){
			Logger.debug(TAG , "null params occured, check it!");
			return;
		}
		
		final ModelVUser model = new ModelVUser(mContext);
		final VUserUtil.VUser user = new VUserUtil.VUser();
		user.phoneno = phoneno;
		
		listener.onUserInfoStart();
		model.checkByPhone(phoneno, listener);
	}
	
	/**
	 * 修改用户用户名
	 * @param id 用户ID
	 */
	public void changePersonalUserName(String id, String uname,
			final UserInfoManager.OnUserInfoResultListener<Result> listener){
		// Only id, uname and state are assigned on the new VUser before it is sent.
		if(listener == null){
			Logger.debug(TAG , "null params occured, check it!");
			return;
		}
		
		final ModelVUser model = new ModelVUser(mContext);
		final VUserUtil.VUser user = new VUserUtil.VUser();
		
		user.id = id;
		user.uname = uname;
		// Every profile edit sets state to -3 before the update.
		user.state = -3;
		doChange(model, user, listener);
	}
	
	/**
	 * 修改用户邮箱
	 * @param id 用户ID
	 */
	public void changePersonalUserEmail(String id, String email,
			final UserInfoManager.OnUserInfoResultListener<Result> listener){
		if(listener == null){
			Logger.debug(TAG , "null params occured, check it!");
			return;
		}
		
		final ModelVUser model = new ModelVUser(mContext);
		final VUserUtil.VUser user = new VUserUtil.VUser();
		
		user.id = id;
		user.email = email;
		user.state = -3;
		doChange(model, user, listener);
	}
	
	/**
	 * 修改用户出身
	 * @param id 用户ID
	 */
	public void changePersonalUserBrithday(String id, String birthday,
			final UserInfoManager.OnUserInfoResultListener<Result> listener){
		if(listener == null){
			Logger.debug(TAG , "null params occured, check it!");
			return;
		}
		
		final ModelVUser model = new ModelVUser(mContext);
		final VUserUtil.VUser user = new VUserUtil.VUser();
		
		user.id = id;
		user.birthday = birthday;
		user.state = -3;
		doChange(model, user, listener);
	}
	
	/**
	 * 修改用户性别
	 * @param id 用户ID
	 */
	public void changePersonalUserSex(String id, String sex,
			final UserInfoManager.OnUserInfoResultListener<Result> listener){
		if(listener == null){
			Logger.debug(TAG , "null params occured, check it!");
			return;
		}
		
		final ModelVUser model = new ModelVUser(mContext);
		final VUserUtil.VUser user = new VUserUtil.VUser();
		
		user.id = id;
		user.sex = sex;
		user.state = -3;
		doChange(model, user, listener);
	}
	
	/**
	 * 修改用户类型，空实现
	 */
	public void changeBussinessType(){
	}
	
	/**
	 * 修改商家名称，空实现
	 */
	public void changeBussinessUserName(){
	}
	
	/**
	 * 修改商家密码，空实现
	 */
	public void changeBussinessPwd(){
	}
	
	/**
	 * 修改商家电话，空实现
	 */
	public void changeBussinessUserPhone(){
	}
	
	/**
	 * The shared tail of every profile edit: it fires the start hook, then calls update with the
	 * filled VUser. The listener is used without a null test, so callers check it first.
	 */
	private void doChange(ModelVUser model, VUserUtil.VUser user, UserInfoManager.OnUserInfoResultListener<Result> listener){
		listener.onUserInfoStart();
		model.update(user, listener);
	}
	
	/**
	 * Uses the same listener-only check as checkPersonalUserByPhoneno, and the raw phone number
	 * goes to findPWD.
	 */
	public void FindPwdPhoneno(String phoneno,
			final UserInfoManager.OnUserInfoResultListener<DataUtil.ResultVFCode> listener){
		if(listener == null){
			Logger.debug(TAG , "null params occured, check it!");
			return;
		}
		
		final ModelVUser model = new ModelVUser(mContext);
		final VUserUtil.VUser user = new VUserUtil.VUser();
		user.phoneno = phoneno;
		
		listener.onUserInfoStart();
		model.findPWD(phoneno, listener);
	}
	/**
	 * Only the listener is checked. The new password is encoded with PasswordUtil before
	 * ForgetPWD, while the phone number and code are sent unchanged.
	 */
	public void ForgetPwd( String phoneno, String pwd, String verCode,
			final UserInfoManager.OnUserInfoResultListener<Result> listener){
		if(listener == null ){
			Logger.debug(TAG , "null params occured, check it!");
			return;
		}
		
		final ModelVUser model = new ModelVUser(mContext);
		
		listener.onUserInfoStart();
		model.ForgetPWD(phoneno, PasswordUtil.encode(pwd), verCode,listener);
	}
	/**修改密码
	 * @param uid 用户id
	 * @param pwd 密码
	 * @param upwd 密码
	 */
	public void Modifypwd(String uid,  String pwd,String upwd,
			final UserInfoManager.OnUserInfoResultListener<Result> listener){
		// Both passwords are required, and both are encoded before Modifypwd in the order they
		// were given.
		if(listener == null || TextUtils.isEmpty(uid)|| TextUtils.isEmpty(pwd)||TextUtils.isEmpty(upwd)){
			Logger.debug(TAG , "null params occured, check it!");
			return;
		}
		
		final ModelVUser model = new ModelVUser(mContext);
		
		listener.onUserInfoStart();
		model.Modifypwd(uid, PasswordUtil.encode(pwd), PasswordUtil.encode(upwd),listener);
	}
	/**
	 * 修改个人用户
	 * @param id 用户ID
	 */
	public void changePersonalUser(String id, String uname, String sex, 
			String birthday,  String email,
			final UserInfoManager.OnUserInfoResultListener<Result> listener){
		// Sets all four profile fields at once, and null arguments are assigned into the VUser as
		// they are.
		if(listener == null){
			Logger.debug(TAG , "null params occured, check it!");
			return;
		}
		
		final ModelVUser model = new ModelVUser(mContext);
		final VUserUtil.VUser user = new VUserUtil.VUser();
		
		user.id = id;
		
		user.birthday = birthday;
		user.uname = uname;
		user.sex = sex;
		user.state = -3;
		user.email = email;
		
		doChange(model, user, listener);
	}
	
	/**
	 * 校验校验码
	 * @param phoneno 电话号码
	 * @param code 进行检验的校验码
	 * 
	 */
	public void VerifyCode(String phoneno ,String code,
			final UserInfoManager.OnUserInfoResultListener<Result> listener){
		// Both the phone number and the code must be non-empty before Verifycode is called.
		if( listener == null || TextUtils.isEmpty(phoneno)||TextUtils.isEmpty(code)){
			Logger.debug(TAG , "null params occured, check it!");
			return;
		}
		
		final ModelVUser model = new ModelVUser(mContext);
		
		listener.onUserInfoStart();
		model.Verifycode(phoneno, code, listener);
	}
	/**
	 * 用户支付获取交易码
	 * @param uid 用户id
	 * @param orderid 停车单号
	 * 
	 */
	public void PayCode(String uid ,String orderid,String type,
			final UserInfoManager.OnUserInfoResultListener<Result> listener){
		// uid, orderid and type are all required, and type is passed to paycode untouched.
		if( listener == null || TextUtils.isEmpty(uid)||TextUtils.isEmpty(orderid)||TextUtils.isEmpty(type)){
			Logger.debug(TAG , "null params occured, check it!");
			return;
		}
		
		final ModelVUser model = new ModelVUser(mContext);
		
		listener.onUserInfoStart();
		model.paycode(uid, orderid,type, listener);
	}

    /**
     * The final onResult and onStart forward to onUserInfoResult and onUserInfoStart, so
     * subclasses implement only those two hooks.
     */
    public static abstract class OnUserInfoResultListener<T extends Result> implements ResultListener<T>{
    	@Override
    	public final void onResult(T result) {
    		onUserInfoResult(result);
    	}
	
    	public abstract void onUserInfoResult(T result);

    	@Override
    	public final void onStart() {
    		onUserInfoStart();
    	}
	
    	public abstract void onUserInfoStart();
    }
}
