/*
 * On click, opens SelectParkOrderStallActivity from OrderStallActivity with no extras and keeps
 * OrderStallActivity open beneath it.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

class SelectParkButtonListener implements View.OnClickListener {
    final OrderStallActivity activity;

    SelectParkButtonListener(OrderStallActivity orderstallactivity) {
        super();
        activity = orderstallactivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SelectParkOrderStallActivity.class));
    }
}
