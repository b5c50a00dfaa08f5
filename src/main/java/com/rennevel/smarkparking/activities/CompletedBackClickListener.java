/*
 * Back button handler for the completed visits screen; a click simply calls the activity's
 * onBackPressed.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

/** 返回点击事件 */
class CompletedBackClickListener implements View.OnClickListener {

    final VisitCompletedActivity activity;

    CompletedBackClickListener(VisitCompletedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
