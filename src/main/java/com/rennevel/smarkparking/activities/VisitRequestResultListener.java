/*
 * Handles the result of a permission request sent by VisitRequestSubmitListener, reaching the
 * activity through it. The start hook shows a reused progress dialog. The result hook hides it,
 * then either reports success and closes the screen, or shows the server's message and stays.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.widget.Toast;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.VisitManager;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

class VisitRequestResultListener extends VisitManager.OnVisitManageResultListener<Result> {

    final VisitRequestSubmitListener requester;

    VisitRequestResultListener(VisitRequestSubmitListener requester) {
        this.requester = requester;
    }

    @Override
    public void onVisitManageResult(Result result) {
        if (requester.activity.mDialog != null && requester.activity.mDialog.isShowing()) {
            requester.activity.mDialog.dismiss();
        }
        if (result.retCode == 0) {
            Toast.makeText(requester.activity.getApplicationContext(), R.string.apply_for_succeed, Toast.LENGTH_SHORT).show();
            // Subscribers to JurisdictionAppliedEvent learn that the application records changed,
            // and result code 1 answers the request-code-1 start made in
            // VisitParkItemClickListener.
            EventBus.getDefault().post(new JurisdictionAppliedEvent());
            Intent intent = new Intent();
            requester.activity.setResult(1, intent);
            requester.activity.finish();
        } else {
            // On failure nothing is posted and the screen stays open.
            Toast.makeText(requester.activity.getApplicationContext(), result.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onVisitManageStart() {
        if (requester.activity.mDialog == null) {
            requester.activity.mDialog = ProgressDialogs.showProgress(requester.activity, "");
        }
        requester.activity.mDialog.show();
    }
}
