/*
 * Fetches discount coupons and a time value through ModelDisCoupon. Each method checks its inputs,
 * logs and returns with no callback on failure, and otherwise calls onDisCouponManagerStart before
 * building the model and passing the listener on. OnDisCouponManagerResultListener maps the
 * generic ResultListener callbacks, and ResultDiscountCoupon types the coupon list.
 */
package com.rennevel.sdk.managers;

import android.content.Context;
import android.text.TextUtils;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.DataUtil;
import com.rennevel.sdk.models.ModelDisCoupon;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.interfaces.ResultListener;
import com.rennevel.sdk.datas.DisCouponUtil;
import java.util.List;

public class DisCouponManager {
	protected final static String TAG = "DisCouponManager";
	Context mContext;

	public DisCouponManager(Context context) {
		mContext = context;
	}

	public void getDiscountCoupon(String uid, String coupontype,
	                                    int page,
	                                    DisCouponManager.OnDisCouponManagerResultListener<DisCouponManager.ResultDiscountCoupon> listener) {

		// The listener, uid and coupontype are all required. The page is forwarded unchecked.
		if ((listener != null)
				&& (!TextUtils.isEmpty(uid))
				&& (!TextUtils.isEmpty(coupontype))) {
			listener.onDisCouponManagerStart();
			ModelDisCoupon model_discoupon = new ModelDisCoupon(mContext);
			model_discoupon.getDisCoupon(uid, coupontype, page, listener);
		} else {
			Logger.debug("VisitManager",
					"createTransaction paramters error! null is occured");
			return;
		}
	}

	/**
	 * Only a non-null listener is needed; the payload type is DataUtil.ResultTime, not a class
	 * declared here.
	 */
	public void getTime(DisCouponManager.OnDisCouponManagerResultListener<DataUtil.ResultTime> listener) {
		if (listener == null) {
			Logger.debug("VisitManager",
					"createTransaction paramters error! null is occured");
			return;
		} else {
			listener.onDisCouponManagerStart();
			ModelDisCoupon model_discoupon = new ModelDisCoupon(mContext);
			model_discoupon.gettime(listener);

		}

	}

    public static abstract class OnDisCouponManagerResultListener<T extends Result>
    		implements ResultListener<T> {
    	public abstract void onDisCouponManagerStart();

    	public abstract void onDisCouponManagerResult(T t);

    	/**
    	 * Final, so subclasses implement onDisCouponManagerResult and onDisCouponManagerStart
    	 * rather than the generic names.
    	 */
    	@Override
    	public final void onResult(T t) {
    		onDisCouponManagerResult(t);
    	};

    	@Override
    	public final void onStart() {
    		onDisCouponManagerStart();
    	};

    }

    /**
     * Coupon page payload: the coupon list plus an int total field.
     */
    public static class ResultDiscountCoupon extends Result {
    	public List<DisCouponUtil.DiscountCoupon> data;
    	public int total;
    }
}
