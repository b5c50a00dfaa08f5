/*
 * Makes a click on its view act like the system back key for VisitParkActivity.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class VisitParkBackListener implements View.OnClickListener {

    final VisitParkActivity activity;

    VisitParkBackListener(VisitParkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
