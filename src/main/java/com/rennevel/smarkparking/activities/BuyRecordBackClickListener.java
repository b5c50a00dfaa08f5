/*
 * Forwards any click on the view it is set on to OrderStallBuyRecordActivity.onBackPressed, so the
 * click acts like the system Back key.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class BuyRecordBackClickListener implements View.OnClickListener {
    final OrderStallBuyRecordActivity activity;

    BuyRecordBackClickListener(OrderStallBuyRecordActivity orderstallbuyrecordactivity) {
        super();
        activity = orderstallbuyrecordactivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
