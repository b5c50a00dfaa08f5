/*
 * Holds the three text views of one coupon row, so recycled rows skip findViewById.
 */
package com.rennevel.smarkparking.activities;

import android.widget.TextView;

class CouponViewHolder {
    final ChooseDiscountCoupActivity activity;

    CouponViewHolder(ChooseDiscountCoupActivity activity) {
        this.activity = activity;
    }

    TextView moneyText, parkText, dateText;
}
