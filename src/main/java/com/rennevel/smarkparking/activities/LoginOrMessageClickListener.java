/*
 * Dialog button handler that sends a user who is not logged in to LogInActivity and a logged-in
 * user to TestMessageActivity.
 */
package com.rennevel.smarkparking.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.rennevel.smarkparking.AppApplication;

class LoginOrMessageClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final Context context;

    LoginOrMessageClickListener(BaseActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any exception from starting either screen is caught and its stack trace printed, so the
        // click does not crash the dialog.
        try {
            if (!AppApplication.isLoggedIn()) { // 未登录
                // 进入登陆页面
                activity.startActivity(new Intent(context, LogInActivity.class));
            } else { // 已经登录
                activity.startActivity(new Intent(context, TestMessageActivity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
