/*
 * Returns the tapped coupon to the calling screen with result code 3, passing its id in the cid
 * extra and its amount in the money extra, and then closes this screen.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseDiscountCoupActivity activity;

    CouponItemClickListener(ChooseDiscountCoupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Appending an empty string turns the id into a String extra, whatever its numeric type.
        intent.putExtra("cid", activity.mAdapter.getCoupons().get(position).id + "");
        intent.putExtra("money", activity.mAdapter.getCoupons().get(position).money);
        activity.setResult(3, intent);
        activity.finish();
    }
}
