/*
 * Holds the three text views of one coupon row so DiscountCouponAdapter can refill a recycled row
 * without looking the views up again.
 */
package com.rennevel.smarkparking.activities;

import android.widget.TextView;

class CouponViewHolder2 {
	final DiscountCouponActivity activity;
	CouponViewHolder2(DiscountCouponActivity activity) {
		this.activity = activity;
	}
	TextView moneyView;
	TextView parkView;
	TextView dateView;
}
