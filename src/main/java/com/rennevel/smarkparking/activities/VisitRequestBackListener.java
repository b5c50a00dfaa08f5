/*
 * Makes a click on its view act like the system back key for VisitRequestActivity.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class VisitRequestBackListener implements View.OnClickListener {

    final VisitRequestActivity activity;

    VisitRequestBackListener(VisitRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
