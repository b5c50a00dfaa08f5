package com.rennevel.sdk.managers;

import android.content.Context;
import android.text.TextUtils;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.DataUtil$ResultTime;
import com.rennevel.sdk.models.ModelDisCoupon;

public class DisCouponManager {
	protected final static String TAG = "DisCouponManager";
	Context mContext;

	public DisCouponManager(Context context) {
		mContext = context;
	}

	public void getDiscountCoupon(String uid, String coupontype,
	                                    int page,
	                                    DisCouponManager$OnDisCouponManagerResultListener<DisCouponManager$ResultDiscountCoupon> listener) {

		// listener, uid and coupontype are required; page is passed through unchecked.
		if ((listener != null)
				&& (!TextUtils.isEmpty(uid))
				&& (!TextUtils.isEmpty(coupontype))) {
			listener.onDisCouponManagerStart();
			ModelDisCoupon model_discoupon = new ModelDisCoupon(mContext);
			model_discoupon.getDisCoupon(uid, coupontype, page, listener);
		} else {
			// Both methods log under the literal tag "VisitManager", not TAG, so filter the logs
			// by that name.
			Logger.debug("VisitManager",
					"createTransaction paramters error! null is occured");
			return;
		}
	}

	public void getTime(DisCouponManager$OnDisCouponManagerResultListener<DataUtil$ResultTime> listener) {
		if (listener == null) {
			Logger.debug("VisitManager",
					"createTransaction paramters error! null is occured");
			return;
		} else {
			// getTime needs only a listener; start is signalled before the model is built.
			listener.onDisCouponManagerStart();
			ModelDisCoupon model_discoupon = new ModelDisCoupon(mContext);
			model_discoupon.gettime(listener);

		}

	}

}
