/*
 * Click handler on the visit management screen that starts VisitParkActivity with an intent
 * carrying no extras.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

/** 新增来访点击事件 */
class ManageAddParkClickListener implements View.OnClickListener {

    final VisitManageActivity activity;

    ManageAddParkClickListener(VisitManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, VisitParkActivity.class));
    }
}
