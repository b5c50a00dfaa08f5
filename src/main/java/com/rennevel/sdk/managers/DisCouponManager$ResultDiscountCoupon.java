package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.DisCouponUtil$DiscountCoupon;
import com.rennevel.sdk.datas.Result;

import java.util.List;

/**
 * Result for getDiscountCoupon; total is an int carried beside the data list.
 */
public class DisCouponManager$ResultDiscountCoupon extends Result {
	public List<DisCouponUtil$DiscountCoupon> data;
	public int total;
}
