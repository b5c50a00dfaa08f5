/*
 * Checks the name typed on VisitRequestActivity and, when it is valid, sends a permission request
 * through VisitManager with the current role and the pid passed in the launching intent.
 */
package com.rennevel.smarkparking.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.rennevel.sdk.managers.VisitManager;
import com.rennevel.smarkparking.AppApplication;
import com.ruilang.smarkparking.R;

class VisitRequestSubmitListener implements View.OnClickListener {

    final VisitRequestActivity activity;

    VisitRequestSubmitListener(VisitRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The name must be non-empty and at most 20 characters; a 21-character name only shows the
        // name_path toast.
        if (TextUtils.isEmpty(activity.mEtVisitRequest.getText().toString())) {
            Toast.makeText(activity.getApplicationContext(), R.string.write_name, Toast.LENGTH_SHORT).show();
        } else if (activity.mEtVisitRequest.getText().toString().length() > 20) {
            Toast.makeText(activity.getApplicationContext(), R.string.name_path, Toast.LENGTH_SHORT).show();
        } else {
            // The "pid" extra is the one VisitParkItemClickListener puts on the intent.
            new VisitManager(activity).applyForJurisdiction(AppApplication.getRole(), activity.getIntent().getStringExtra("pid"), activity.mEtVisitRequest.getText().toString(), new VisitRequestResultListener(this));
        }
    }
}
