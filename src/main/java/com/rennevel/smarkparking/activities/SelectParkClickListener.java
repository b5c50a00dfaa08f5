/*
 * On click, starts SelectParkOrderStallActivity from OrderStallActivity with no extras, doing
 * exactly what SelectParkButtonListener does.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

class SelectParkClickListener implements View.OnClickListener {
    final OrderStallActivity activity;

    SelectParkClickListener(OrderStallActivity orderstallactivity) {
        super();
        activity = orderstallactivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SelectParkOrderStallActivity.class));
    }
}
