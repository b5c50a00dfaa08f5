/*
 * Back button handler for the visit management screen; a click calls the activity's onBackPressed.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

/** 返回点击事件 */
class ManageBackClickListener implements View.OnClickListener {

    final VisitManageActivity activity;

    ManageBackClickListener(VisitManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
