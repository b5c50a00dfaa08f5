/*
 * Click handler for RentedParkActivity that opens SelectParkActivity, ignoring which view was
 * clicked.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

class SelectParkButtonListener2 implements View.OnClickListener {
    final RentedParkActivity activity;

    SelectParkButtonListener2(RentedParkActivity activity1) {
        this.activity = activity1; 
    }
    @Override
    public void onClick(View arg0) {
        activity.startActivity(new Intent(activity, SelectParkActivity.class));
        
    }
}
