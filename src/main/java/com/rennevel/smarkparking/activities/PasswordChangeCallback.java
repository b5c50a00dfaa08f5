/*
 * Completes a password change started by PasswordChangeClickListener and holds the new password it
 * was given. onUserInfoStart shows the activity's dlg and onUserInfoResult dismisses it, so dlg
 * must already exist. On retCode 0, the new password is written to the cached user and passed to
 * AppApplication.setToken before the screen finishes.
 */
package com.rennevel.smarkparking.activities;

import android.widget.Toast;

import com.rennevel.sdk.SdkInstance;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.UserInfoManager;
import com.rennevel.smarkparking.AppApplication;
import com.ruilang.smarkparking.R;

class PasswordChangeCallback extends UserInfoManager.OnUserInfoResultListener<Result> {
    final String password;
    final PasswordChangeClickListener parent;

    PasswordChangeCallback(PasswordChangeClickListener listener, String password) {
        parent = listener;
        this.password = password;
    }

    @Override
    public void onUserInfoResult(Result result) {
        parent.activity.dlg.dismiss();
        int retCode = result.retCode;

        if (retCode == 0) {
            SdkInstance sdkInstance = SdkInstance.getInstance(parent.activity.getApplicationContext());
            sdkInstance.getDataUtil().getVUser().pwd = password;
            AppApplication.setToken(password);
            Toast.makeText(parent.activity.getApplicationContext(), R.string.alter_password_succeed,
                    Toast.LENGTH_SHORT).show();
            parent.activity.finish();
        } else if (retCode != -2 && retCode != -1) {
            Toast.makeText(parent.activity.getApplicationContext(), result.message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(parent.activity.getApplicationContext(), R.string.alter_password_fail, Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onUserInfoStart() {
        parent.activity.dlg.show();
    }
}
