/*
 * Makes a click on its view act like the system back key for VisitWelcomeActivity.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class VisitWelcomeBackListener implements View.OnClickListener {

    final VisitWelcomeActivity activity;

    VisitWelcomeBackListener(VisitWelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
