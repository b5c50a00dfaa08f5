/*
 * Click handler that hands a click on its view to RenewMonthCardActivity's onBackPressed, so it
 * acts like the back key.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class RenewMonthCardBackListener implements View.OnClickListener {
    final RenewMonthCardActivity activity;

    RenewMonthCardBackListener(RenewMonthCardActivity activity1) {
        this.activity = activity1; 
    }
    @Override
    public void onClick(View arg0) {
        activity.onBackPressed();
        
    }
    

}
