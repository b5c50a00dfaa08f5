/*
 * Click handler on the visit management screen that opens VisitAppointmentHistoryActivity with an
 * intent that carries no extras.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

/** 查询点击事件 */
class ManageHistoryClickListener implements View.OnClickListener {

    final VisitManageActivity activity;

    ManageHistoryClickListener(VisitManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VisitAppointmentHistoryActivity.class);
        activity.startActivity(intent);
    }
}
