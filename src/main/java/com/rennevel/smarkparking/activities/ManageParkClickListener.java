/*
 * Click handler on the visit management screen that starts VisitParkActivity, just as
 * ManageAddParkClickListener does, with no extras.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

/** 打开来访停车场页面 */
class ManageParkClickListener implements View.OnClickListener {

    final VisitManageActivity activity;

    ManageParkClickListener(VisitManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VisitParkActivity.class);
        activity.startActivity(intent);

    }
}
