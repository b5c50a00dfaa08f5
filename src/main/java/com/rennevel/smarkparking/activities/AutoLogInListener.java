/*
 * Receives the result of the automatic login started from the splash screen. On success it copies
 * the first returned user's fields into application-wide state and into the SDK's data holder. On
 * failure it turns off the saved auto-login flag. Both branches then call getADList, so the ad
 * request always follows the login attempt.
 */
package com.rennevel.smarkparking.activities;

import android.content.SharedPreferences;

import com.analytics.agent.AnalyticsHelper;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.SdkInstance;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.LogInManager;
import com.rennevel.smarkparking.AppApplication;

class AutoLogInListener extends LogInManager.OnLogInResultListener<LogInManager.ResultVUser> {
    final ShowFirstActivity activity;
    final SharedPreferences preferences;

    AutoLogInListener(ShowFirstActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onLogInStart() {
    }

    @Override
    public void onLogInResult(LogInManager.ResultVUser result) {
        LogInManager.ResultVUser resultVUser = (LogInManager.ResultVUser) result;
        handleLogIn(resultVUser);
    }

    public void handleLogIn(LogInManager.ResultVUser result) {
        // Success needs retCode 0 and at least one user; only element 0 is read.
        if (result.retCode == 0 && result.data != null && result.data.size() > 0) {
            Logger.debug("ShowFirstActivity", "logInAuto onLogInSuccess!");
            SdkInstance sdk = SdkInstance.getInstance(activity.getApplicationContext());
            AnalyticsHelper.signIn(result.data.get(0).phoneno);
            // Fields are mapped as they stand: phoneno becomes the user id, pwd the token, id the
            // role, logourl the avatar and uname the phone.
            AppApplication.setUserId(result.data.get(0).phoneno);
            AppApplication.setToken(result.data.get(0).pwd);
            AppApplication.setRole(result.data.get(0).id);
            AppApplication.setAvatar(result.data.get(0).logourl);
            AppApplication.setPhone(result.data.get(0).uname);
            sdk.getDataUtil().setVUser(result.data.get(0));
            //登录后 获取banners
            activity.getADList();
        } else {
            // Clearing auto_log_in makes later launches skip auto-login; commit writes the
            // preference synchronously before the ads are requested.
            preferences.edit().putBoolean("auto_log_in", false).commit();
            Logger.debug("ShowFirstActivity", "logInAuto onLogInFailed");
            activity.getADList();
        }
    }
}
