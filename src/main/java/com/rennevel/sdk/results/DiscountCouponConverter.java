/*
 * Pairs ResultDiscountCoupon with DiscountCouponParser, which fills both the coupon list and the
 * total.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.managers.DisCouponManager.ResultDiscountCoupon;

public class DiscountCouponConverter extends BaseConverter<ResultDiscountCoupon> {
	public DiscountCouponConverter() {
	}

	@Override
	public ResultDiscountCoupon createResult() {
		return newResult();
	}


	public ResultDiscountCoupon newResult() {
		return new ResultDiscountCoupon();
	}

	@Override
	protected DataParser<ResultDiscountCoupon> createParser() {
		return new DiscountCouponParser(this);
	}


}
