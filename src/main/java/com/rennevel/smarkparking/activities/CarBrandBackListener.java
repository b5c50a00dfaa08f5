/*
 * Makes a click on its view act like the system Back key on the car brand screen.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class CarBrandBackListener implements View.OnClickListener {
    final CarBrandActivity activity;

    CarBrandBackListener(CarBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
