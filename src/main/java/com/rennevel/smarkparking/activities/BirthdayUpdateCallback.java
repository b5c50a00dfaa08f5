/*
 * Reports a birthday update back to the personal-info activity through parent.owner.activity.
 * onUserInfoStart creates the shared progress dialog on first use and shows it. onUserInfoResult
 * hides it; on retCode 0 it copies aviableDate into the birthday label with a success toast, and
 * otherwise it shows a failure toast and leaves the label as it was.
 */
package com.rennevel.smarkparking.activities;

import android.widget.Toast;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.UserInfoManager;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.ruilang.smarkparking.R;

class BirthdayUpdateCallback extends
        UserInfoManager.OnUserInfoResultListener<Result> {
    final BirthdaySelectListener parent;

    BirthdayUpdateCallback(BirthdaySelectListener listener) {
        parent = listener;
    }

    @Override
    public void onUserInfoResult(Result result) {
        // The dialog is dismissed only when it exists and is still showing.
        if ((parent.owner.activity.dlg != null)
                && (parent.owner.activity.dlg.isShowing())) {
            parent.owner.activity.dlg.dismiss();
        }
        if (result.retCode == 0) {
            parent.owner.activity.tvBrithday.setText(parent.owner.activity.aviableDate);
            Toast.makeText(parent.owner.activity.getApplicationContext(),
                    R.string.alter_succeed, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(parent.owner.activity.getApplicationContext(),
                    R.string.alter_fail, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onUserInfoStart() {
        if (parent.owner.activity.dlg == null) {
            parent.owner.activity.dlg = ProgressDialogs.showProgress(parent.owner.activity, "");
        }
        parent.owner.activity.dlg.show();
    }
}
