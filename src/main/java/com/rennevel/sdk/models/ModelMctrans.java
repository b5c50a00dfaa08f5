/*
 * Creates month-card orders and reads a user's list of month-card orders. create turns a Mctrans
 * into a form field map through makeParams and posts it with a PostClient. getMonCardRecord sends
 * uid and a start value through a GetClient. Both hand the client, context and listener to an
 * Executer, which sends the call with the given arguments.
 */
package com.rennevel.sdk.models;

import android.content.Context;
import android.text.TextUtils;

import com.rennevel.sdk.Executer;
import com.rennevel.sdk.clients.GetClient;
import com.rennevel.sdk.clients.PostClient;
import com.rennevel.sdk.datas.VUMonthCardUtil;
import com.rennevel.sdk.managers.interfaces.ResultListener;

import java.util.HashMap;
import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

public class ModelMctrans implements IModel<VUMonthCardUtil.Mctrans> {

    private static final String TAG = "ModelMctrans";
    Context mContext;

    public ModelMctrans(Context context) {
        mContext = context;
    }

    public void create(VUMonthCardUtil.Mctrans mctransTmp, ResultListener listener) {
        PostClient<ModelMctrans.IModelMctransService> modelService = new PostClient<ModelMctrans.IModelMctransService>
                (mContext, ModelMctrans.IModelMctransService.class);

        // makeParams returns a raw HashMap, assigned here without a type check to the map type the
        // POST interface expects.
        HashMap<String, Object> params = makeParams(mctransTmp);

        Executer executer = new Executer(modelService, mContext, listener);

        executer.execute(params);
    }

    public void getMonCardRecord(String uid, double start, ResultListener listener) {
        GetClient<ModelMctrans.IModelMonCardRecordService> modelService = new GetClient<ModelMctrans.IModelMonCardRecordService>
                (mContext, ModelMctrans.IModelMonCardRecordService.class);

        Executer executer = new Executer(modelService, mContext, listener);

        // start is a double and the query takes a Double, so 20 is sent as "20.0".
        executer.execute(uid, start);
    }

    /**
     * Only fields with content are added: null or empty strings are skipped, so the map never
     * holds null values; for a Mctrans with uid "u1" and an empty phoneno, only uid is sent.
     */
    private HashMap makeParams(VUMonthCardUtil.Mctrans mctrans) {

        HashMap<String, Object> params = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(mctrans.uid)) {
            params.put("uid", mctrans.uid);
        }
        if (!TextUtils.isEmpty(mctrans.phoneno)) {
            params.put("phoneno", mctrans.phoneno);
        }
        if (!TextUtils.isEmpty(mctrans.pid)) {
            params.put("pid", mctrans.pid);
        }
        if (!TextUtils.isEmpty(mctrans.pname)) {
            params.put("pname", mctrans.pname);
        }
        if (!TextUtils.isEmpty(mctrans.mcid)) {
            params.put("mcid", mctrans.mcid);
        }
        if (!TextUtils.isEmpty(mctrans.mtype)) {
            params.put("mtype", mctrans.mtype);
        }
        if (!TextUtils.isEmpty(mctrans.duration)) {
            params.put("duration", mctrans.duration);
        }
        if (!TextUtils.isEmpty(mctrans.vno)) {
            params.put("vno", mctrans.vno);
        }
        // A fee of exactly 0 counts as unset and is left out; 30 is boxed to a Double and sent as
        // "30.0".
        if (mctrans.totalfee != 0d) {
            params.put("totalfee", mctrans.totalfee);
        }
        if (!TextUtils.isEmpty(mctrans.month)) {
            params.put("month", mctrans.month);
        }
        return params;
    }

    public interface IModelMctransService {

        /**
         * Form encoding lets the field map become the POST body, one field per entry.
         */
        @FormUrlEncoded
        @POST("vld/pay/createMonthcardOrder")
        Observable<Response<String>> post(@FieldMap HashMap<String, Object> param);

        @GET("mctrans")
        Observable<Response<String>> get(@Query("filter") String filter, @Query("access_token") String token);

        @DELETE("mctrans/{id}")
        Observable<Response<String>> delete(@Path("id") String id, @Query("access_token") String token);

        @PUT("mctrans")
        @FormUrlEncoded
        Observable<Response<String>> put(@FieldMap HashMap<String, String> params, @Query("access_token") String token);
    }

    public interface IModelMonCardRecordService {
        @GET("vld/getMctransList")
        Observable<Response<String>> get(@Query("uid") String uid, @Query("start") Double start);
    }
}
