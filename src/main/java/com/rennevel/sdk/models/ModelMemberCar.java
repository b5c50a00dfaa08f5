/*
 * Fetches, with no parameters, the parking-lot list from vld/getParkinglotCanMCard by handing a
 * GetClient for IModelMCPService to an Executer along with the context and listener.
 */
package com.rennevel.sdk.models;

import android.content.Context;

import com.rennevel.sdk.Executer;
import com.rennevel.sdk.clients.GetClient;
import com.rennevel.sdk.datas.MembercardUtil;
import com.rennevel.sdk.managers.interfaces.ResultListener;
import retrofit2.Response;
import retrofit2.http.GET;
import rx.Observable;

public class ModelMemberCar implements IModel<MembercardUtil> {

    Context mContext;

    public ModelMemberCar(Context context) {
        mContext = context;
    }

    public void getMemCarParks(ResultListener listener) {
        GetClient<ModelMemberCar.IModelMCPService> modelService = new GetClient<ModelMemberCar.IModelMCPService>(
                mContext, ModelMemberCar.IModelMCPService.class
        );

        Executer executer = new Executer(modelService, mContext, listener);
        executer.execute();

    }

    public interface IModelMCPService {
        /**
         * Takes no query parameters, so execute is called with none.
         */
        @GET("vld/getParkinglotCanMCard")
        Observable<Response<String>> get();
    }
}
