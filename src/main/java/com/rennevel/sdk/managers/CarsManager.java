/*
 * Manages a user's vehicles: it lists the bound cars, binds a new car and deletes a car. Each
 * request validates its required arguments, logs and returns silently if they are missing, and
 * otherwise creates a ModelVehilcle over the stored Context, fires onCarsStart and hands the
 * listener to the model. OnCarsResultListener turns generic ResultListener callbacks into
 * car-named ones, and ResultVehicle types the vehicle list.
 */
package com.rennevel.sdk.managers;

import android.content.Context;
import android.text.TextUtils;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.models.ModelVehilcle;
import com.rennevel.sdk.managers.interfaces.ResultListener;
import com.rennevel.sdk.datas.VehicleUtil;
import java.util.List;

public class CarsManager {
	private final static String TAG = "CarsManager";
	Context mContext;

	public CarsManager(Context context) {
		mContext = context;
	}

	public void getUsersCarsInfo(String userId,
			CarsManager.OnCarsResultListener<CarsManager.ResultVehicle> listener) {

		// userId must be non-empty and the listener non-null; otherwise nothing is called back.
		if ((!TextUtils.isEmpty(userId)) && (listener != null)) {
			ModelVehilcle model_vehicle = new ModelVehilcle(mContext);
			listener.onCarsStart();
			model_vehicle.getBindVehicles(userId, listener);
		} else {
			Logger.debug(TAG,
					"getUsersCarsInfo paramters error! null is occured");
			return;
		}

	}

	public void bindUserCar(String plateNum, String userId, String colour,
			String brand, CarsManager.OnCarsResultListener<Result> listener) {

		// plateNum, userId and brand are required, but colour is not checked and may be empty or
		// null.
		if ((!TextUtils.isEmpty(userId)) && (!TextUtils.isEmpty(plateNum))
				&& (!TextUtils.isEmpty(brand)) && (listener != null)) {
			ModelVehilcle model_vehicle = new ModelVehilcle(mContext);
			listener.onCarsStart();
			// The argument order changes here. The manager takes plateNum first, but
			// registerNewCar receives userId first, then plateNum, colour and brand.
			model_vehicle.registerNewCar(userId, plateNum, colour, brand,
					listener);
		} else {
			Logger.debug(TAG, "bindUserCar paramters error! null is occured");
			return;
		}

	}

	public void changeCarBrand() {

	}

	public void changeCarLCpath() {

	}

	public void changeCarVno() {

	}

	public void changeCarColor() {

	}

	public void deleteCar(String strUid, String strVehicleId,
			CarsManager.OnCarsResultListener<Result> listener) {
		// Only strUid and the listener are checked; strVehicleId is forwarded even when null or
		// empty.
		if ((!TextUtils.isEmpty(strUid)) && (listener != null)) {
			ModelVehilcle model_vehicle = new ModelVehilcle(mContext);
			listener.onCarsStart();
			model_vehicle.deleteCar(strUid, strVehicleId, listener);
		} else {
			Logger.debug(TAG, "deleteCar paramters error! null is occured");
			return;
		}
	}

    public static abstract class OnCarsResultListener<T extends Result>
    		implements ResultListener<T> {
    	public abstract void onCarsStart();

    	public abstract void onCarsResult(T t);

    	/**
    	 * Final, so generic ResultListener callers always land in onCarsResult.
    	 */
    	@Override
    	public final void onResult(T t) {
    		onCarsResult(t);
    	};

    	@Override
    	public final void onStart() {
    		onCarsStart();
    	};

    }

    /**
     * Result payload for getUsersCarsInfo; data holds the VehicleUtil.Vehicle entries.
     */
    public static class ResultVehicle extends Result {
    	public List<VehicleUtil.Vehicle> data;
    }
}
