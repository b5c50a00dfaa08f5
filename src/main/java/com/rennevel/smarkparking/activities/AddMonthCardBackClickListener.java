/*
 * Click handler for a back button on the month card screen; every click is forwarded to the
 * activity's onBackPressed.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

/** 返回键监听事件 */
class AddMonthCardBackClickListener implements View.OnClickListener {

    final AddMonthCardActivity activity;

    AddMonthCardBackClickListener(AddMonthCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
