/*
 * Back button handler for the appointment history screen; each click calls the activity's
 * onBackPressed.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

/** 历史查询返回点击事件 */
class HistoryBackClickListener implements View.OnClickListener {

    final VisitAppointmentHistoryActivity activity;

    HistoryBackClickListener(VisitAppointmentHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
