/*
 * Completes a sex update started by SexSelectListener. onUserInfoStart creates the activity's
 * progress dialog on first use and shows it. On retCode 0, onUserInfoResult posts a LabelEvent
 * with the chosen string to the default EventBus, sets tvSex and shows a success toast. Any other
 * code shows a failure toast and changes nothing.
 */
package com.rennevel.smarkparking.activities;

import android.widget.Toast;

import com.rennevel.model.LabelEvent;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.UserInfoManager;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

class SexUpdateCallback extends UserInfoManager.OnUserInfoResultListener<Result> {
    final String[] str;
    final SexSelectListener parent;
    final int position;

    SexUpdateCallback(SexSelectListener listener, String[] s, int p) {
        parent = listener;
        str = s;
        position = p;
    }

    @Override
    public void onUserInfoResult(Result result) {
        // The dialog is dismissed only when it exists and is still showing.
        if ((parent.activity.dlg != null) && (parent.activity.dlg.isShowing())) {
            parent.activity.dlg.dismiss();
        }
        if (result.retCode == 0) {
            EventBus.getDefault().post(new LabelEvent(str[position]));
            parent.activity.tvSex.setText(str[position]);
            Toast.makeText(parent.activity.getApplicationContext(),
                    R.string.alter_succeed, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(parent.activity.getApplicationContext(),
                    R.string.alter_fail, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onUserInfoStart() {
        if (parent.activity.dlg == null) {
            parent.activity.dlg = ProgressDialogs.showProgress(parent.activity, "");
        }
        parent.activity.dlg.show();
    }
}
