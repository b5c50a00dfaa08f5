package com.rennevel.sdk.models;

import android.content.Context;

import com.rennevel.sdk.Executer;
import com.rennevel.sdk.clients.GetClient;
import com.rennevel.sdk.clients.PostClient;
import com.rennevel.sdk.datas.BookModelUtil$BookModel;
import com.rennevel.sdk.managers.interfaces.ResultListener;

import java.util.HashMap;

/**
 * 预约模式实体
 */
public class ModelBookmodel implements IModel<BookModelUtil$BookModel> {

    Context mContext;

    public ModelBookmodel(Context context) {
        mContext = context;
    }

    /**
     * pid is sent as the pid query parameter of unvld/getBookModel.
     */
    public void getBookmodelById(String pid, ResultListener listener) {

        GetClient<ModelBookmodel$IModelGetBookmodelService> modelService = new GetClient<ModelBookmodel$IModelGetBookmodelService>
                (mContext, ModelBookmodel$IModelGetBookmodelService.class);

        Executer executer = new Executer(modelService, mContext, listener);

        executer.execute(pid);
    }

    /**
     * The arguments go in vno, pid order to match the service signature.
     */
    public void checkBookState(String vno, String pid, ResultListener listener) {
        GetClient<ModelBookmodel$IModelCheckBookStateService> modelService = new GetClient<ModelBookmodel$IModelCheckBookStateService>
                (mContext, ModelBookmodel$IModelCheckBookStateService.class);

        Executer executer = new Executer(modelService, mContext, listener);

        executer.execute(vno, pid);

    }

    public void getBookOrder(String uid, String pid, String pname, String parkplace, String vno, double totalfee, String phoneno, String modelid, String duration, String areaname, String parkplacename, ResultListener listener) {
        PostClient<ModelBookmodel$IModelGetBookOrderService> modelService = new PostClient<ModelBookmodel$IModelGetBookOrderService>
                (mContext, ModelBookmodel$IModelGetBookOrderService.class);

        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("pid", pid);
        params.put("pname", pname);
        params.put("parkplace", parkplace);
        params.put("vno", vno);
        // Java's double-to-string conversion is used, so 12.5 is sent as "12.5" and 10 as "10.0".
        params.put("totalfee", totalfee + "");
        params.put("phoneno", phoneno);
        params.put("modelid", modelid);
        params.put("duration", duration);
        params.put("areaname", areaname);
        params.put("parkplacename", parkplacename);
        Executer executer = new Executer(modelService, mContext, listener);

        executer.execute(params);

    }

    /**
     * No parameters; the request goes to unvld/getIndicators.
     */
    public void getIndicatorInfo(ResultListener listener) {
        GetClient<ModelBookmodel$IModelIndicatorInfoService> modelService = new GetClient<ModelBookmodel$IModelIndicatorInfoService>(
                mContext, ModelBookmodel$IModelIndicatorInfoService.class
        );
        Executer executer = new Executer(modelService, mContext, listener);
        executer.execute();
    }

    /**
     * No parameters; the request goes to unvld/getPKlots.
     */
    public void getStallMessage(ResultListener listener) {
        GetClient<ModelBookmodel$IModelStallMessgeService> modelService = new GetClient<ModelBookmodel$IModelStallMessgeService>(
                mContext, ModelBookmodel$IModelStallMessgeService.class
        );
        Executer executer = new Executer(modelService, mContext, listener);
        executer.execute();
    }

    /**
     * lock is a boxed Integer. If it is null, Retrofit leaves the lock parameter out of the query.
     */
    public void lockParkload(String parkplace, String bid, Integer lock, ResultListener listener ){
        GetClient<ModelBookmodel$IModelLockParkloadService> modelService = new GetClient<ModelBookmodel$IModelLockParkloadService>(
                mContext, ModelBookmodel$IModelLockParkloadService.class
        );
        Executer executer = new Executer(modelService, mContext, listener);
        executer.execute(parkplace, bid, lock);
    }
}
