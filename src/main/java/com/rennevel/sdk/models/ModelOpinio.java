/*
 * Submits user feedback. create turns an opinion object into a form map that holds only its
 * non-empty fields, then posts it through an Executer that wraps a POST client for vld/opinion;
 * the outcome is delivered to the listener.
 */
package com.rennevel.sdk.models;

import android.content.Context;
import android.text.TextUtils;

import com.rennevel.sdk.Executer;
import com.rennevel.sdk.clients.PostClient;
import com.rennevel.sdk.datas.OpinionUtil;
import com.rennevel.sdk.managers.interfaces.ResultListener;

import java.util.HashMap;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/*
* 意见请求管理
*
* */
public class ModelOpinio  implements IModel<OpinionUtil.Opinion>{

    Context mContext;

    public ModelOpinio(Context context){
        mContext  = context;
    }

    /**
     * Each field is added only when TextUtils.isEmpty is false, so null and empty strings stay out
     * of the form; this keeps null values out of the Retrofit field map, which would reject them.
     * For an opinion with content "slow" and no qq, phone, type or version, the map holds only
     * content. The instance itself must not be null.
     */
    private HashMap makeParams(OpinionUtil.Opinion instance){
        HashMap params = new HashMap<String, String>();

        if(!TextUtils.isEmpty(instance.getContent()))params.put("content", instance.getContent());

        if(!TextUtils.isEmpty(instance.qq))params.put("qq", instance.qq);

        if(!TextUtils.isEmpty(instance.phoneno))params.put("phoneno", instance.phoneno);

        if(!TextUtils.isEmpty(instance.type))params.put("type", instance.type);

        if(!TextUtils.isEmpty(instance.version))params.put("version", instance.version);

        return params;
    }
    /*
    * post意见信息
    *
    * opinion 需要添加的参数
    *
    * */
    public void create(OpinionUtil.Opinion opinion, ResultListener listener) {

        HashMap params = makeParams(opinion);

        new Executer(new PostClient<>(mContext, ModelOpinio.IModelOpinioService.class), mContext, listener).execute(params);
    }

    public interface IModelOpinioService {
        //意见反馈post
        @FormUrlEncoded
        @POST("vld/opinion")
        Observable<Response<String>> post(@FieldMap HashMap<String, String> params);
    }
}
