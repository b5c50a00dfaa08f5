/*
 * Click handler that passes a click on its view to RentedParkActivity's onBackPressed, acting like
 * the back key.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class RentedParkBackListener implements View.OnClickListener {
    final RentedParkActivity activity;

    RentedParkBackListener(RentedParkActivity activity1) {
        this.activity = activity1; 
    }
    @Override
    public void onClick(View arg0) {
        activity.onBackPressed();
        
    }
}
