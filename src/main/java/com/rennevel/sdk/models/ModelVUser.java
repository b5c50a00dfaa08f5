/*
 * Covers account operations for the SDK user: login, logout, registration, verification codes,
 * password reset and change, and profile read and update. Each public method picks a GET, POST or
 * PUT client for its own nested Retrofit interface and hands it, with the stored Context and the
 * caller's ResultListener, to an Executer. GET calls pass their arguments positionally, in the
 * order of the interface's query parameters. POST and PUT calls first build a HashMap whose
 * entries become form fields, and makeParams builds that map from a VUser for the profile update.
 */
package com.rennevel.sdk.models;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.rennevel.sdk.Executer;
import com.rennevel.sdk.clients.GetClient;
import com.rennevel.sdk.clients.PostClient;
import com.rennevel.sdk.clients.PutClient;
import com.rennevel.sdk.datas.VUserUtil;
import com.rennevel.sdk.managers.interfaces.ResultListener;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Observable;

public class ModelVUser implements IModel<VUserUtil.VUser> {
	Context mContext;
	public ModelVUser(Context context) {
		mContext = context;
	}
	/**
	 * Builds the update map only from fields that carry a value: TextUtils.isEmpty is true for
	 * both null and "", so such fields are left out rather than sent blank; a user with only id
	 * "7" and an email yields just those two keys.
	 */
	private HashMap makeParams(VUserUtil.VUser user){
		HashMap map = new HashMap();
		if(!TextUtils.isEmpty(user.id))
			map.put("id", user.id);
		if(!TextUtils.isEmpty(user.address))
			map.put("address", user.address);
		if(!TextUtils.isEmpty(user.birthday))
			map.put("birthday", user.birthday);
		if(!TextUtils.isEmpty(user.email))
			map.put("email", user.email);
		if(!TextUtils.isEmpty(user.identity))
			map.put("identity", user.identity);
		if(!TextUtils.isEmpty(user.phoneno))
			map.put("phoneno", user.phoneno);
		if(!TextUtils.isEmpty(user.pwd))
			map.put("pwd", user.pwd);
		if(!TextUtils.isEmpty(user.rname))
			map.put("rname", user.rname);
		if(!TextUtils.isEmpty(user.sex))
			map.put("sex", user.sex);
		// Writes the state value to the debug log under the tag "devlog" before deciding whether
		// to send it.
		Log.d("devlog", "state = " + user.state);
		// state is added only when it equals 0; any other value, such as 1, leaves the key out, so
		// this map never carries a non-zero state.
		if(user.state == 0){
			map.put("state", user.state);
		}
		if(!TextUtils.isEmpty(user.uname))
			map.put("uname", user.uname);
		return map;
	}
	//获取支付码
	public void paycode(String pid, String uid, String orderid, ResultListener lis){
    	new Executer(new GetClient<IModelPayCodeService>(mContext, IModelPayCodeService.class)
    	, mContext, lis).execute(pid, uid, orderid);
    }
    /**
     * The first argument is named pid in Java but is sent as the phoneno query parameter.
     */
    public interface IModelPayCodeService{
		@GET("vld/pay/getPayCode")
		Observable<Response<String>> get(@Query("phoneno") String pid, @Query("uid") String uid, @Query("orderid") String orderid);
    } 
    //用户登录
	public void logInAuto(String pid, String pwd, String devid, ResultListener lis){
		// Login credentials travel as form fields in the POST body, and the map keys deviceid,
		// phoneno and pwd are the field names the endpoint receives.
		HashMap params = new HashMap();
		params.put("deviceid", devid); params.put("phoneno", pid);
		params.put("pwd", pwd);
	    // Both login variants call execute2, whereas registration and the PUT calls pass their
	    // maps to execute.
	    new Executer(new PostClient<IModelLoginAutoService>(mContext, IModelLoginAutoService.class)
	    	, mContext, lis).execute2(params);
	}
	public interface IModelLoginAutoService{
		@FormUrlEncoded
		@POST("unvld/login_auto")
		Observable<Response<String>> post(@FieldMap HashMap<String, String> params);
	}
  //强制登录
	public void login_enforce(String pid, String pwd, String devid, ResultListener lis){
		HashMap params = new HashMap();
		params.put("deviceid", devid); params.put("phoneno", pid);
		params.put("pwd", pwd);
	    // Sends the same three fields as logInAuto; only the endpoint path differs.
	    new Executer(new PostClient<IModelLoginEnforceService>(mContext, IModelLoginEnforceService.class)
	    	, mContext, lis).execute2(params);
	}
	public interface IModelLoginEnforceService{
		@FormUrlEncoded
		@POST("unvld/login_enforce")
		Observable<Response<String>> post(@FieldMap HashMap<String, String> params);
	}
  //注销
	public void logOut(String pid, String pwd, String devid, ResultListener lis){
	    // Logout sends phone number, password and device id as GET query parameters, in the order
	    // phoneno, pwd, deviceid, instead of as a form body.
	    new Executer(new GetClient<IModelLogoutService>(mContext, IModelLogoutService.class)
	    	, mContext, lis).execute(pid, pwd, devid);
	}
	public interface IModelLogoutService{
		@GET("vld/loginout")
		Observable<Response<String>> get(@Query("phoneno") String phoneno, @Query("pwd") String pwd, @Query("deviceid") String devid);
	}
  //注册
	public void registerVUser(String pid, String pwd, String verifycode, ResultListener lis){
		// Registration sends the verification code under the key "code", alongside phoneno and
		// pwd.
		HashMap params = new HashMap();
		params.put("code", verifycode); params.put("phoneno", pid);
		params.put("pwd", pwd);
	    new Executer(new PostClient<IModelRegService>(mContext, IModelRegService.class)
	    	, mContext, lis).execute(params);
	}
	public interface IModelRegService{
		@FormUrlEncoded
		@POST("unvld/regisVuser")
		Observable<Response<String>> post(@FieldMap HashMap<String, String> params);
	}
    //验证码校验
    public void Verifycode(String mobile, String verifycode, ResultListener lis){
    	// This and the two code-request calls below use paths under "unvld/", like login and
    	// registration, while profile and password-change calls use "vld/".
    	new Executer(new GetClient<IModelVerifyService>(mContext, IModelVerifyService.class)
    	, mContext, lis).execute(mobile, verifycode);
    }
    public interface IModelVerifyService{
    	@GET("unvld/checkcode")
    	Observable<Response<String>> get(@Query("phoneno") String mobile, @Query("code") String verifycode);
    }
    //获取注册验证码
    public void checkByPhone(String mobile, ResultListener lis){
    	new Executer(new GetClient<IModelChkPhoService>(mContext, IModelChkPhoService.class)
    	, mContext, lis).execute(mobile);
    }
    public interface IModelChkPhoService{
    	@GET("unvld/getCodeForReg")
    	Observable<Response<String>> get(@Query("phoneno") String mobile);
    }
    //忘记密码
    public void findPWD(String mobile, ResultListener lis){
    	new Executer(new GetClient<IModelChkPwdService>(mContext, IModelChkPwdService.class)
    	, mContext, lis).execute(mobile);
    }
    public interface IModelChkPwdService{
    	@GET("unvld/getCodeForFindPwd")
    	Observable<Response<String>> get(@Query("phoneno") String mobile);
    }
    //忘记密码提交
    public void ForgetPWD(String mobile, String pwd, String code, ResultListener lis){
    	HashMap params = new HashMap();
		params.put("code", code);params.put("phoneno", mobile); params.put("pwd", pwd);
    	new Executer(new PutClient<IModelForgetPwdService>(mContext, IModelForgetPwdService.class)
    	, mContext, lis).execute(params);
    }
    public interface IModelForgetPwdService{
		@FormUrlEncoded
		@PUT("unvld/forgetpwd")
		Observable<Response<String>> put(@FieldMap HashMap<String, String> params);
    }
    //修改密码
    public void Modifypwd(String id, String pwd, String oldpwd, ResultListener lis){
    	// The new password goes under pwd and the current one under oldpwd, with the user
    	// identified by id.
    	HashMap params = new HashMap();
		params.put("id", id); params.put("pwd", pwd); params.put("oldpwd", oldpwd);
    	new Executer(new PutClient<IModelModifypwdService>(mContext, IModelModifypwdService.class)
    	, mContext, lis).execute(params);
    }
    public interface IModelModifypwdService{
		@FormUrlEncoded
		@PUT("vld/modifypwd")
		Observable<Response<String>> put(@FieldMap HashMap<String, String> params);
    }
    //查询用户信息
    public void getUserInfo(String id, ResultListener lis){
    	new Executer(new GetClient<IModelUserInfoService>(mContext, IModelUserInfoService.class)
    	, mContext, lis).execute(id);
    }
    public interface IModelUserInfoService{
    	@GET("vld/getUserInfo")
    	Observable<Response<String>> get(@Query("id") String id);
    }
    //更新个人信息
    public void update(VUserUtil.VUser user, ResultListener lis){
    	// Only the fields makeParams kept are sent, so a null or empty field on the VUser is
    	// simply absent from the PUT body.
    	HashMap params = makeParams(user);
    	new Executer(new PutClient<IModelVUserService>(mContext, IModelVUserService.class)
    	, mContext, lis).execute(params);
    }
    public interface IModelVUserService{
		@FormUrlEncoded
		@PUT("vld/updateUserInfo")
		Observable<Response<String>> put(@FieldMap HashMap<String, String> params);
    }
}
