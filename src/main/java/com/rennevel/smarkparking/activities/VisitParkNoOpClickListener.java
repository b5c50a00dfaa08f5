/*
 * A click handler with an empty body, so taps on the view it is set on do nothing.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class VisitParkNoOpClickListener implements View.OnClickListener {

    final VisitParkActivity activity;

    VisitParkNoOpClickListener(VisitParkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
