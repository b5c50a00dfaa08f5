/*
 * Creates a parking-fee order. createTrans packs its five string arguments into a form map and
 * posts it through an Executer that wraps a POST client for vld/pay/createParkFeeOrder; the result
 * is delivered to the listener.
 */
package com.rennevel.sdk.models;

import android.content.Context;

import com.rennevel.sdk.Executer;
import com.rennevel.sdk.clients.PostClient;
import com.rennevel.sdk.datas.TransactionsUtil;
import com.rennevel.sdk.managers.interfaces.ResultListener;

import java.util.HashMap;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

public class ModelTransaction implements IModel<TransactionsUtil.Transactions>{

    private static final String TAG = "ModelTransaction";

    Context mContext;
    public ModelTransaction(Context context){
        mContext  = context;
    }

    /*
    * 创建交易
    *
    * */
    public void createTrans(String uid,String copid,String phoneno,String vno,String isotherpay, ResultListener listener) {
        // Each argument is stored under a key of the same name, and isotherpay is passed as a
        // string rather than a boolean. Retrofit rejects a field map that holds a null value, so
        // every argument must be non-null.
        HashMap<String ,String> transaction = new HashMap();
        transaction.put("uid",uid);
        transaction.put("copid",copid);
        transaction.put("phoneno",phoneno);
        transaction.put("vno",vno);
        transaction.put("isotherpay",isotherpay);
        new Executer(new PostClient<>(mContext, ModelTransaction.IModelCreateTransService.class), mContext, listener).execute(transaction);
    }

    //创建交易post
    public interface IModelCreateTransService {
        //创建交易post
        @FormUrlEncoded
        @POST("vld/pay/createParkFeeOrder")
        Observable<Response<String>> post(@FieldMap HashMap<String, String> transaction);
    }
}
