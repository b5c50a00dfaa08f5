/*
 * Opens the visit edit screen for the exit greeting, only when boolean_seedof is set on the
 * details activity, passing the exit data's enabled state, picture index, text and picture name.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

/** 修改离开信息点击事件 */
class OutAlterClickListener implements View.OnClickListener {

    final VisitAppointmentDetailsActivity activity;

    OutAlterClickListener(VisitAppointmentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.boolean_seedof) {
            Intent intent = new Intent(activity,VisitAlterActivity.class);
            intent.putExtra("enabled",activity.outData.getEnabled());
            intent.putExtra("picindex",activity.outData.getPicIndex());
            intent.putExtra("matter",activity.outData.getMatter());
            intent.putExtra("outpicname",activity.outData.getPicName());
            // Flag 2 here versus 1 in InAlterClickListener separates exit from entry requests.
            intent.putExtra("flag",2);
            activity.startActivity(intent);
        }

    }
}
