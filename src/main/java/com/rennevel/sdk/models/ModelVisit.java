/*
 * Wraps the visitor-parking HTTP endpoints as one method per call. Each call pairs a Retrofit
 * interface with a GetClient, PostClient, PutClient or DeleteClient. The interface fixes the path,
 * the HTTP verb and whether arguments travel in the query string or in a form-encoded body. The
 * client is wrapped in an Executer together with the stored Context and the caller's
 * ResultListener, then started with the call's arguments. Private helpers turn VisitInfo and
 * VisitHistory objects into form-field maps and leave out values that are not set.
 */
package com.rennevel.sdk.models;

import android.content.Context;
import android.text.TextUtils;

import com.rennevel.sdk.Executer;
import com.rennevel.sdk.clients.DeleteClient;
import com.rennevel.sdk.clients.GetClient;
import com.rennevel.sdk.clients.PostClient;
import com.rennevel.sdk.clients.PutClient;
import com.rennevel.sdk.datas.VisitInfoUtil.VisitHistory;
import com.rennevel.sdk.datas.VisitInfoUtil.VisitInfo;
import com.rennevel.sdk.managers.interfaces.ResultListener;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Observable;

public class ModelVisit implements IModel<VisitInfo>{

    public interface IModelVisParkService{
        @GET("vld/getParkinglotCanVtCar")
        Observable<Response<String>> get();
    }

    /**
     * execute receives no arguments because the matching interface method declares none.
     */
    public void getVisitPark(ResultListener needBack){
        new Executer(
                new GetClient<IModelVisParkService>(mContext, IModelVisParkService.class), mContext, needBack
        ).execute();
    }

    /**
     * uid and pid travel as query parameters because a DELETE here carries no body;
     * deleteVisitPark hands them to execute in this same order.
     */
    public interface IModelDelVisService{
        @DELETE("vld/delVisitUserParkinglot")
        Observable<Response<String>> delete(@Query("uid") String uid,@Query("pid") String pid);
    }

    public void deleteVisitPark(String uid, String pid, ResultListener needBack){
        new Executer(
                new DeleteClient<IModelDelVisService>(mContext, IModelDelVisService.class), mContext, needBack
        ).execute(uid,pid);
    }

    public interface IModelPutVisService{
        @FormUrlEncoded
        @POST("vld/applyVisitUserParkinglot")
        Observable<Response<String>> post(@FieldMap HashMap<String, Object> map);
    }

    /**
     * Puts uid, pid and rname in the map unconditionally, so unlike the VisitHistory helper an
     * empty string is sent rather than left out.
     */
    public void putApplyForJurisdiction(String uid,String pid,String rname,ResultListener needBack){
        Map<String, Object> map = new HashMap<>();
        map.put("uid",uid);
        map.put("pid",pid);
        map.put("rname",rname);
        new Executer(
                new PostClient<IModelPutVisService>(mContext, IModelPutVisService.class), mContext, needBack
        ).execute(map);
    }

    public interface IModelPostVisService{
        @FormUrlEncoded
        @POST("vld/addVisitdetail")
        Observable<Response<String>> post(@FieldMap HashMap<String, Object> map);
    }

    public void postVisitNotes(VisitHistory history,ResultListener needBack){
        // Only the entries that makeVhisParams keeps reach the server, so empty strings and flags
        // left at 3 are never sent.
        Map<String, Object> map = makeVhisParams(history);
        new Executer(
                new PostClient<IModelPostVisService>(mContext, IModelPostVisService.class), mContext, needBack
        ).execute(map);
    }

    public interface IModelPutVisHService{
        @FormUrlEncoded
        @PUT("vld/modifyVisitdetail")
        Observable<Response<String>> put(@FieldMap HashMap<String, Object> map);
    }

    /**
     * Sends a fixed set of six fields: id, plus five copied from history with no emptiness check,
     * so blank values go out as blanks instead of being dropped as in postVisitNotes.
     */
    public void putVisitHistory(String id,VisitHistory history,ResultListener needBack){
        Map<String, Object> map = new HashMap<>();
        map.put("id",id);
        map.put("inpicname",history.inpicname);
        map.put("outpicname",history.outpicname);
        map.put("edate",history.edate);
        map.put("greetoutstr",history.greetoutstr);
        map.put("greetinstr",history.greetinstr);
        new Executer(
                new PutClient<IModelPutVisHService>(mContext, IModelPutVisHService.class), mContext, needBack
        ).execute(map);
    }

    /**
     * start is declared Double, so a whole number such as 20 appears in the URL as 20.0.
     */
    public interface IModelVisHisService{
        @GET("vld/getVisitdetailList")
        Observable<Response<String>> get(@Query("uid") String id,@Query("type") String type,
                                         @Query("start") Double start);
    }

    public void getVisithistory(String id,String type,double start,ResultListener needBack){
        new Executer(
                new GetClient<IModelVisHisService>(mContext, IModelVisHisService.class), mContext, needBack
        ).execute(id,type,start);
    }

    public interface IModelVisManService{
        @GET("vld/getVisitUserParkinglotList")
        Observable<Response<String>> get(@Query("uid") String uid,@Query("start") Double start);
    }

    /**
     * The uid and start arguments are passed to execute in the order the interface declares them.
     */
    public void getVisitmanage(String uid,double start,ResultListener needBack){
        new Executer(
                new GetClient<IModelVisManService>(mContext, IModelVisManService.class), mContext, needBack
        ).execute(uid,start);
    }

    public interface IModelVisPicService{
        @GET("vld/getVisitImageSource")
        Observable<Response<String>> get();
    }

    public void getVisitPic(ResultListener needBack){
        new Executer(
                new GetClient<IModelVisPicService>(mContext, IModelVisPicService.class), mContext, needBack
        ).execute();
    }

    /**
     * Set once by the constructor and handed to every client and Executer this class creates.
     */
    Context mContext;

    public ModelVisit(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Adds a key only when its source string is non-empty; TextUtils.isEmpty treats null and ""
     * alike, so both are left out.
     */
    private Map makeParams(VisitInfo params){
        Map<String, Object> map = new HashMap<>();
        if(!TextUtils.isEmpty(params.id)) map.put("id",params.id);
        if(!TextUtils.isEmpty(params.endtime)) map.put("endtime",params.endtime);
        if(!TextUtils.isEmpty(params.note)) map.put("note",params.note);
        if(!TextUtils.isEmpty(params.pid)) map.put("pname",params.pname);
        if(!TextUtils.isEmpty(params.starttime)) map.put("starttime",params.starttime);
        if(!TextUtils.isEmpty(params.uid)) map.put("uid",params.uid);
        if(!TextUtils.isEmpty(params.vno)) map.put("vno",params.vno);
        if(!TextUtils.isEmpty(params.vpid)) map.put("vpid",params.vpid);
        return map;
    }

    /**
     * Example: uid "7", empty vno, isgreetin 1 and isnote 3 yield uid=7 and isgreetin=1 but no vno
     * or isnote entry.
     */
    private Map makeVhisParams(VisitHistory params){
        Map<String, Object> map = new HashMap<>();
        if(!TextUtils.isEmpty(params.pid)) map.put("pid",params.pid);
        if(!TextUtils.isEmpty(params.uid)) map.put("uid",params.uid);
        if(!TextUtils.isEmpty(params.adate)) map.put("adate",params.adate);
        if(!TextUtils.isEmpty(params.edate)) map.put("edate",params.edate);
        if(!TextUtils.isEmpty(params.vno)) map.put("vno",params.vno);
        // a flag value of 3 means "not set" and is left out
        if(params.isgreetin != 3) map.put("isgreetin",params.isgreetin);
        if(!TextUtils.isEmpty(params.greetinstr)) map.put("greetinstr",params.greetinstr);
        if(params.isnote != 3) map.put("isnote",params.isnote);
        if(params.isforpay != 3) map.put("isforpay",params.isforpay);
        if(params.isgreetout != 3) map.put("isgreetout",params.isgreetout);
        if(!TextUtils.isEmpty(params.greetoutstr)) map.put("greetoutstr",params.greetoutstr);
        if(!TextUtils.isEmpty(params.inpicname)) map.put("inpicname",params.inpicname);
        if(!TextUtils.isEmpty(params.outpicname)) map.put("outpicname",params.outpicname);
        // Both path fields are always sent as empty strings, whatever the history holds.
        map.put("inpicpath","");
        map.put("outpicpath","");
        return map;
    }
}
