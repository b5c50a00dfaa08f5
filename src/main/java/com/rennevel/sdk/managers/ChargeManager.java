package com.rennevel.sdk.managers;

import android.content.Context;

import com.rennevel.sdk.models.ModelVAccess;

public class ChargeManager {
	private final static String TAG = "ChargeManager";
	Context mContext;

	public ChargeManager(Context context) {
		mContext = context;
	}

	/**
	 * There are no argument checks: the listener must not be null, and onChargeStart fires before
	 * the model exists.
	 */
	public void getPrice(String areaId, ChargeManager$OnChargeResultListener<ChargeManager$ResultCharge> listener) {

		listener.onChargeStart();

		ModelVAccess model_charge = new ModelVAccess(mContext);

		model_charge.getPrice(areaId, listener);
	}

}
