/*
 * Opens OverdueDisCouActivity from the coupon screen when tapped, using an explicit intent with
 * the activity as context.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

class OpenOverdueCouponListener implements View.OnClickListener{
	final DiscountCouponActivity activity;
	OpenOverdueCouponListener(DiscountCouponActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, OverdueDisCouActivity.class));
	}
}
