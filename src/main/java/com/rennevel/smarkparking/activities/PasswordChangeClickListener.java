/*
 * Validates the three password fields of PersonalPasswordActivity, then calls Modifypwd for the
 * current role. The checks run in order: null text, empty text, length, then match. The first
 * failure shows a toast and returns without sending any request. PasswordChangeCallback receives
 * the new password, so the password is cached only after the server accepts it.
 */
package com.rennevel.smarkparking.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.rennevel.sdk.managers.UserInfoManager;
import com.rennevel.smarkparking.AppApplication;
import com.ruilang.smarkparking.R;

class PasswordChangeClickListener implements View.OnClickListener {

    final PersonalPasswordActivity activity;

    PasswordChangeClickListener(PersonalPasswordActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.personalOldPwdEt.getText() == null || activity.personalOnePwdEt.getText() == null
                || activity.personalTwoPwdEt.getText() == null) {
            Toast.makeText(activity.getApplicationContext(), R.string.input_password, Toast.LENGTH_SHORT).show();
            return;
        }

        final String oldPwd = activity.personalOldPwdEt.getText().toString();
        final String aviablePwd = activity.personalOnePwdEt.getText().toString();
        String disHandelPwd = activity.personalTwoPwdEt.getText().toString();
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(aviablePwd) || TextUtils.isEmpty(disHandelPwd)) {
            Toast.makeText(activity.getApplicationContext(), R.string.input_password, Toast.LENGTH_SHORT).show();
            return;
        }
        // 三个密码长度均须在6到15位之间
        if (oldPwd.length() < 6 || oldPwd.length() > 15 || aviablePwd.length() < 6 || aviablePwd.length() > 15
                || disHandelPwd.length() < 6 || disHandelPwd.length() > 15) {
            Toast.makeText(activity.getApplicationContext(), R.string.password_digit, Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the two new entries are compared with each other; the old password is sent as typed
        // for the server to check.
        if (!aviablePwd.equals(disHandelPwd)) {
            Toast.makeText(activity.getApplicationContext(), R.string.new_disaccord, Toast.LENGTH_SHORT).show();
            return;
        }
        UserInfoManager userInfoManager = new UserInfoManager(activity.getApplicationContext());

        userInfoManager.Modifypwd(AppApplication.getRole(), aviablePwd, oldPwd, new PasswordChangeCallback(this, aviablePwd));

    }

}
