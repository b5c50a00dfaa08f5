/*
 * Looks up pricing for an area: getPrice fires onChargeStart, then asks a new ModelVAccess for the
 * price with the listener. OnChargeResultListener adapts ResultListener, and ResultCharge carries
 * the typed charge list.
 */
package com.rennevel.sdk.managers;

import android.content.Context;

import com.rennevel.sdk.models.ModelVAccess;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.interfaces.ResultListener;
import com.rennevel.sdk.datas.ParkInfoUtil;
import java.util.List;

public class ChargeManager {
	private final static String TAG = "ChargeManager";
	Context mContext;

	public ChargeManager(Context context) {
		mContext = context;
	}

	/**
	 * Nothing is validated. areaId is forwarded even if null, and a null listener throws
	 * NullPointerException at the first line. The start callback runs before the model is built.
	 */
	public void getPrice(String areaId, ChargeManager.OnChargeResultListener<ChargeManager.ResultCharge> listener) {

		listener.onChargeStart();

		ModelVAccess model_charge = new ModelVAccess(mContext);

		model_charge.getPrice(areaId, listener);
	}

    public static abstract class OnChargeResultListener<T extends Result>
    		implements ResultListener<T> {
    	public abstract void onChargeStart();

    	public abstract void onChargeResult(T t);

    	/**
    	 * Final forwarding keeps the generic onResult and onStart tied to the charge-named
    	 * callbacks.
    	 */
    	@Override
    	public final void onResult(T t) {
    		onChargeResult(t);
    	};

    	@Override
    	public final void onStart() {
    		onChargeStart();
    	};

    }

    /**
     * Result payload for getPrice; data holds the ParkInfoUtil.Charge entries.
     */
    public static class ResultCharge extends Result {
    	public List<ParkInfoUtil.Charge> data;
    }
}
