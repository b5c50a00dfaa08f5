/*
 * Handles the outcome of a deletion started by DeleteConfirmListener2. The start callback creates
 * the activity's progress dialog on first use and shows it; the result callback dismisses it,
 * toasts success or failure, and on success clears the list and reloads it from page 0.
 */
package com.rennevel.smarkparking.activities;

import android.widget.Toast;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.VisitManager;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.ruilang.smarkparking.R;

/** 删除结果回调 */
class DeleteResultListener extends VisitManager.OnVisitManageResultListener<Result> {
    final DeleteConfirmListener2 parent;

    DeleteResultListener(DeleteConfirmListener2 parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onVisitManageResult(Result result) {
        if (parent.activity.mDialog != null && parent.activity.mDialog.isShowing()) {
            parent.activity.mDialog.dismiss();
        }
        if (result.retCode == 0) {
            Toast.makeText(parent.activity.getApplicationContext(), R.string.delete_succeed, Toast.LENGTH_SHORT).show();
            // The list is emptied and page reset before reloading so the reload starts from the
            // first page with none of the old rows left.
            parent.activity.mAdapter.getItems().clear();
            parent.activity.page = 0;
            parent.activity.getVisitList();
        } else {
            Toast.makeText(parent.activity.getApplicationContext(), R.string.delete_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onVisitManageStart() {
        if (parent.activity.mDialog == null) {
            parent.activity.mDialog = ProgressDialogs.showProgress(parent.activity, "");;
        }
        parent.activity.mDialog.show();
    }
}
