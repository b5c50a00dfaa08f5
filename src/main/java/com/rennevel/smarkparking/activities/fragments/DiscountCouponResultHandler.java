/*
 * Shows the discount-coupon number on FragmentMine's discountText once the coupon query replies.
 */
package com.rennevel.smarkparking.activities.fragments;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.DisCouponManager.OnDisCouponManagerResultListener;
import com.rennevel.sdk.managers.DisCouponManager.ResultDiscountCoupon;

class DiscountCouponResultHandler extends OnDisCouponManagerResultListener<ResultDiscountCoupon> {
	final FragmentMine fragmentMine;

	DiscountCouponResultHandler(final FragmentMine fragmentMine) {
		this.fragmentMine = fragmentMine;
	}

	@Override
	public void onDisCouponManagerStart() {

	}

	@Override
	public void onDisCouponManagerResult(ResultDiscountCoupon result) {
		handleDiscountCoupon((ResultDiscountCoupon) result);
	}

	public void handleDiscountCoupon(ResultDiscountCoupon coupon) {
		// Success needs retCode 0 and non-null data, and the number shown is the reply's total,
		// not the size of data. Any other reply resets the text to "0".
		if (coupon.retCode == 0 && coupon.data != null) {
			fragmentMine.discountText.withNumber(coupon.total).start();
		} else {
			fragmentMine.discountText.setText("0");
		}
	}
}
