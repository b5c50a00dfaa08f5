/*
 * Opens the visit edit screen for the entry greeting, only when the details activity's
 * boolean_welcome is set, passing the entry data's enabled state, picture index, text and picture
 * name.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

/** 修改进入信息点击事件 */
class InAlterClickListener implements View.OnClickListener {

    final VisitAppointmentDetailsActivity activity;

    InAlterClickListener(VisitAppointmentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.boolean_welcome) {
            Intent intent = new Intent(activity,VisitAlterActivity.class);
            intent.putExtra("enabled",activity.inData.getEnabled());
            intent.putExtra("picindex",activity.inData.getPicIndex());
            intent.putExtra("matter",activity.inData.getMatter());
            intent.putExtra("inpicname",activity.inData.getPicName());
            // Flag 1 here versus 2 in OutAlterClickListener separates entry from exit requests.
            intent.putExtra("flag",1);
            activity.startActivity(intent);
        }

    }
}
