/*
 * Click handler on the appointment history screen that opens the completed visits screen with a
 * plain intent carrying no extras.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

/** 跳转到已完成来访页面 */
class HistoryCompletedClickListener implements View.OnClickListener {

    final VisitAppointmentHistoryActivity activity;

    HistoryCompletedClickListener(VisitAppointmentHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VisitCompletedActivity.class);
        activity.startActivity(intent);
    }
}
