/*
 * Makes a click on its view act like the system Back key on the discount coupon screen.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class CouponBackListener implements View.OnClickListener {
    final DiscountCouponActivity activity;

    CouponBackListener(DiscountCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
