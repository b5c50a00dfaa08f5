/*
 * Caches the background layout and the amount, park and date text views of one coupon row, so
 * OverdueCouponAdapter can rebind a recycled view.
 */
package com.rennevel.smarkparking.activities;

import android.widget.LinearLayout;
import android.widget.TextView;

class OverdueCouponViewHolder {
    final OverdueDisCouActivity activity;
    LinearLayout backgroundView;
    TextView moneyView;
    TextView parkView;
    TextView dateView;

    OverdueCouponViewHolder(OverdueDisCouActivity activity) {
        this.activity = activity;
    }
}
