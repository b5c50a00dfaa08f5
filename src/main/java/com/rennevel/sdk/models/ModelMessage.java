/*
 * Sends the message-related HTTP calls. Each public method wraps one of the nested Retrofit
 * interfaces in a GET, POST or PUT client and hands it to an Executer, along with the stored
 * context and the caller's listener. It then passes its arguments to execute. No result is
 * returned; it reaches the ResultListener through the Executer. The POST and PUT calls first build
 * a form map in which the JSON array of ids is flattened to text. The GET calls pass their
 * arguments straight through as query values.
 */
package com.rennevel.sdk.models;

import android.content.Context;

import com.rennevel.sdk.Executer;
import com.rennevel.sdk.clients.GetClient;
import com.rennevel.sdk.clients.PostClient;
import com.rennevel.sdk.clients.PutClient;
import com.rennevel.sdk.datas.MsgEntryUtil;
import com.rennevel.sdk.managers.interfaces.ResultListener;

import java.util.HashMap;

import org.json.JSONArray;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.PUT;

/*
 *
 * message请求管理
 *
 */
public class ModelMessage implements IModel<MsgEntryUtil.MsgEntry> {

    /**
     * Context given to every client and Executer this class creates; it is set once in the
     * constructor and kept for the life of the object.
     */
    Context mContext;

    public ModelMessage(Context context) {
        mContext = context;
    }

    /*
    *
    * 推送消息已读
    * @param ids，已读消息的id数组
    *
    * */
    public void updateState(JSONArray ids, int state, ResultListener listener) {
        // The map holds an Integer and a String, so it is typed for Object values, matching the
        // field map of IModelUpdateMsgService.put. ids must not be null because toString is called
        // on it, and a JSONArray holding "3" and "7" is sent as the text ["3","7"].
        HashMap params = new HashMap<String, Object>();
        params.put("state", state);
        params.put("ids", ids.toString());
        // The map is sent form-encoded by PUT to unvld/updatePmessagehis; Retrofit converts each
        // value to text, so a state of 1 goes out as "1".
        new Executer(new PutClient<>(mContext, ModelMessage.IModelUpdateMsgService.class), mContext, listener).execute(params);
    }


    /*
    * 删除message删除
    *
    * ids 多个id
    *
    * */
    public void DeletePmessageByIds(JSONArray ids, ResultListener listener) {

        // Only the ids field is sent: the JSONArray becomes its JSON text, for example [12,15],
        // and a null array fails here with a NullPointerException.
        HashMap params = new HashMap<String, Object>();
        params.put("ids", ids.toString());
        new Executer(new PostClient<>(mContext, ModelMessage.IModelDeletePmessageByIdsService.class), mContext, listener).execute(params);
    }

    /*
     * 分页获取message列表
     *
     * @param phone 手机号
     *
     * */
    public void getMessagesByPage(String phone, Double start, ResultListener listener) {
        // phone and start are passed in the same order as the phone and start query parameters of
        // IModelGetMsgService.get; Retrofit leaves a null start out of the query.
        new Executer(new GetClient<>(mContext, ModelMessage.IModelGetMsgService.class), mContext, listener).execute(phone, start);
    }

    /**
     * 未登录 获取最新系统消息
     */
    public void getNoLoginInPages(Double start,ResultListener listener) {
        // This calls the same unvld/getPmessagehisList path as getMessagesByPage but sends only
        // start, with no phone parameter.
        new Executer(new GetClient<>(mContext, ModelMessage.IModelGetNoMsgService.class), mContext, listener).execute(start);
    }

    /* 是否有最新消息
     *
     * @param uid 手机号
     */
    public void getPmessageHaveNew(String uid, ResultListener listener) {
        new Executer(new GetClient<>(mContext, ModelMessage.IModelGetPmessageHaveNewService.class), mContext, listener).execute(uid);
    }

    /**
     * 获取新消息
     */
    public void getNewMessage(String uid, ResultListener listener) {
        new Executer(new GetClient<>(mContext, ModelMessage.IModelNewMessageService.class), mContext, listener).execute(uid);
    }


    /**
     * 获取未读消息数量
     */
    public void getPmessagehisNRCount(String uid, ResultListener listener) {
        new Executer(new GetClient<>(mContext, ModelMessage.IModelGetMsgNRCountService.class), mContext, listener).execute(uid);
    }

    /*
        * 分页获取message列表
        *
        * @param uid 手机号
        *@param typecode 当前message的typecode
        */
    public void getPmessageByTypecode(String uid, String typecode, double start, double limit, ResultListener listener) {
        // The primitive start and limit are boxed to Double to match the service, so a page from
        // 20 with limit 10 is sent as start=20.0 and limit=10.0.
        new Executer(new GetClient<>(mContext, ModelMessage.IModelPmessageByTypecodeService.class), mContext, listener).execute(uid, typecode, start, limit);
    }

    //message删除
    public interface IModelDeletePmessageByIdsService {

        //修改推送消息删除
        @FormUrlEncoded
        @POST("vld/deletePmessageByIds")
        Observable<Response<String>> post(@FieldMap HashMap<String, String> params);
    }

    //未读消息get
    public interface IModelGetMsgNRCountService {
        /**
         * The uid passed by getPmessagehisNRCount is sent under the query name phone.
         */
        @GET("unvld/getPmessagehisNRCount")
        Observable<Response<String>> get(@Query("phone") String phone);
    }

    //分页获取消息列表
    public interface IModelGetMsgService {

        @GET("unvld/getPmessagehisList")
        Observable<Response<String>> get(@Query("phone") String phone, @Query("start") Double start);
    }

    //未登录最新消息
    public interface IModelGetNoMsgService {

        @GET("unvld/getPmessagehisList")
        Observable<Response<String>> get(@Query("start") Double start);
    }

    //是否有最新消息
    public interface IModelGetPmessageHaveNewService {

        @GET("vld/getPmessageHaveNew")
        Observable<Response<String>> get(@Query("phone") String phone);
    }

    //最新消息
    public interface IModelNewMessageService {

        @GET("vld/getPmessageEnter")
        Observable<Response<String>> get(@Query("phone") String phone);
    }

    //message按typecode查询
    public interface IModelPmessageByTypecodeService {

        @GET("vld/getPmessageByTypecode")
        Observable<Response<String>> get(@Query("phone") String phone,@Query("typecode") String typecode , @Query("start") Double start,@Query("limit") Double limit);
    }

    //推送消息修改
    public interface IModelUpdateMsgService {

        //修改推送消息阅读状态
        @FormUrlEncoded
        @PUT("unvld/updatePmessagehis")
        Observable<Response<String>> put(@FieldMap HashMap<String, Object> params);
    }

    static class Msg {
        public String ids;

        private Msg() {
        }
    }
}
