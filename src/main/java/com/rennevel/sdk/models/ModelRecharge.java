/*
 * Handles account top-ups and balance payment. Two GET calls read the recharge history from a
 * start position and the current balance. Two form-encoded POST calls create a recharge order and
 * pay from the balance. Every call wraps its nested Retrofit interface in a client and hands it to
 * an Executer with the stored context and the listener, which then receives the result.
 */
package com.rennevel.sdk.models;

import android.content.Context;

import com.rennevel.sdk.Executer;
import com.rennevel.sdk.clients.GetClient;
import com.rennevel.sdk.clients.PostClient;
import com.rennevel.sdk.datas.TransactionsUtil;
import com.rennevel.sdk.managers.interfaces.ResultListener;

import java.util.HashMap;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class ModelRecharge implements IModel<TransactionsUtil.Transactions>{

    private static final String TAG = "ModelRecharge";

    Context mContext;
    public ModelRecharge(Context context){
        mContext  = context;
    }

    /*
    * 获取充值记录
    *
    * @param uId:用户id
    * @param start:记录开始的位置
    *
    * */
    public void getRechargeHistory(String uId ,double start,ResultListener listener) {
        // start is boxed to Double, so starting at record 20 sends start=20.0 next to the uid.
        new Executer(new GetClient<>(mContext, ModelRecharge.IModelGetRecharHService.class), mContext, listener).execute(uId,start);
    }

    /*
    * 获取当前账户余额
    *
    * @param uid：用户id
    *
    * */
    public void getUserAccountBalance(String uId,ResultListener listener) {
        new Executer(new GetClient<>(mContext, ModelRecharge.IModelGetRecharService.class), mContext, listener).execute(uId);
    }

    //POST充值创建订单
    public void createRechargeTrans(String uid, String phone, String fee, ResultListener listener) {
        // The argument names differ from the form keys: phone is sent as phoneno and fee as
        // totalfee, so a fee of "10.00" goes out as totalfee=10.00. Retrofit rejects a field map
        // with a null value, so none of the three may be null.
        HashMap<String, String> transaction = new HashMap();
        transaction.put("uid", uid);
        transaction.put("phoneno", phone);
        transaction.put("totalfee", fee);
        new Executer(new PostClient<>(mContext, ModelRecharge.IModelCreateRTransService.class), mContext, listener).execute(transaction);
    }

    //POST余额支付
    public void PayYue(HashMap transaction, ResultListener listener) {
        // The caller's map is forwarded unchanged, so it must already hold every form field of the
        // payment as non-null string keys and values.
        new Executer(new PostClient<>(mContext, ModelRecharge.IModelPayYueService.class), mContext, listener).execute(transaction);
    }

    //POST充值创建订单
    public interface IModelCreateRTransService {

        //POST充值创建订单
        @FormUrlEncoded
        @POST("vld/pay/createRechargeOrder")
        Observable<Response<String>> post(@FieldMap HashMap<String,String> transaction);
    }

    //获取充值记录get
    public interface IModelGetRecharHService {
        @GET("vld/getRechargeHis")
        Observable<Response<String>> get(@Query("uid") String transactionObjectId, @Query("start") Double start);
    }

    //当前账户余额get
    public interface IModelGetRecharService {
        @GET("vld/getUserAccountBalance")
        Observable<Response<String>> get(@Query("uid") String uId);
    }

    //POST余额支付
    public interface IModelPayYueService {

        //POST余额支付
        @FormUrlEncoded
        @POST("vld/pay/leboMoneyPayLogic")
        Observable<Response<String>> post(@FieldMap HashMap<String, String> transaction);
    }
}
