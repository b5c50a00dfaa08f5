/*
 * Click handler for RentedParkActivity that opens MonthCardBuyRecordActivity with an explicit
 * intent, ignoring which view was clicked.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

class BuyRecordClickListener2 implements View.OnClickListener {
    final RentedParkActivity activity;

    BuyRecordClickListener2(RentedParkActivity activity1) {
        this.activity = activity1; 
    }
    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(activity, MonthCardBuyRecordActivity.class);
        activity.startActivity(intent);
        
    }
}
