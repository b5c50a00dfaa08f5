/*
 * Turns a click on the purchase-record screen's back control into
 * MonthCardBuyRecordActivity.onBackPressed, matching the system back key.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class MonthCardBuyRecordBackListener implements View.OnClickListener {
    final MonthCardBuyRecordActivity activity;

    MonthCardBuyRecordBackListener(MonthCardBuyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
