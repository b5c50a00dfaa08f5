/*
 * Receives the outcome of the automatic re-login started by LoginRetryCallback. On retCode 0 it
 * increments the owner's retryCount and, while the count is under 5, re-runs the owner's Executer
 * with the saved arguments. Otherwise it fails the owner's delegate with the login response's code
 * and body. For the account-occupied error, it first broadcasts an action built from the app's
 * package name.
 */
package com.rennevel.sdk;

import android.content.Intent;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.LogInManager;
import com.rennevel.smarkparking.errors.ErrorCode;

class LoginRetryListener extends LogInManager.OnLogInResultListener<LogInManager.ResultVUser> {

    final LoginRetryCallback owner;

    LoginRetryListener(LoginRetryCallback owner){
        this.owner = owner;
    }

    public void handleLogInResult(LogInManager.ResultVUser result) {

        if (result.retCode == 0) {

            owner.retryCount++;

            if (owner.retryCount < 5) {

                // execute builds a new LoginRetryCallback, so the repeated request gets its own
                // retry handling.
                owner.executer.execute(owner.args);

            } else {

                // Once the count reaches 5, the login response's code and body are reported, not
                // the original request's.
                owner.delegate.onFailure(result.origin.responseCode,
                        result.origin.body, null);

            }

        } else {

            if (result.retCode == ErrorCode.ERR_ACCOUNT_OCUPIED.code) {

                Intent intent = new Intent(owner.executer.mContext.getPackageName() + ".action.message.enforce_quite");
                owner.executer.mContext.sendBroadcast(intent);

            }

            owner.delegate.onFailure(result.origin.responseCode, result.origin.body, null);

        }

    }

    @Override
    public void onLogInStart() {

    }

    @Override
    public void onLogInResult(LogInManager.ResultVUser r) {

        handleLogInResult((LogInManager.ResultVUser) r);

    }
}
