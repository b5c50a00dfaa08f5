/*
 * Makes a click on its view act like the system Back key on the coupon selection screen.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class ChooseCouponBackListener implements View.OnClickListener {
    final ChooseDiscountCoupActivity activity;

    ChooseCouponBackListener(ChooseDiscountCoupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
