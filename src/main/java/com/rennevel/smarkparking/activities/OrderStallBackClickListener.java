/*
 * Forwards a click on the view it is set on to OrderStallActivity.onBackPressed, so the click acts
 * like the system Back key.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class OrderStallBackClickListener implements View.OnClickListener {
    final OrderStallActivity activity;

    OrderStallBackClickListener(OrderStallActivity orderstallactivity) {
        super();
        activity = orderstallactivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
