/*
 * On click, opens OrderStallBuyRecordActivity from OrderStallActivity with no extras and does not
 * finish the current screen.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

class BuyRecordClickListener implements View.OnClickListener {
    final OrderStallActivity activity;

    BuyRecordClickListener(OrderStallActivity orderstallactivity) {
        super();
        activity = orderstallactivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, OrderStallBuyRecordActivity.class);
        activity.startActivity(intent);
    }
}
