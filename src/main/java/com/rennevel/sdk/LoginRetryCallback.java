/*
 * Intercepts responses from Executer.execute. When result.retcode is one of three codes, it logs
 * in again with stored credentials and lets LoginRetryListener repeat the original request. Any
 * other retcode passes the response unchanged to the delegate. Failures and bodies that cannot be
 * parsed go to delegate.onFailure.
 */
package com.rennevel.sdk;

import com.rennevel.smarkparking.util.DeviceUtils;
import com.rennevel.sdk.managers.LogInManager;

import org.json.JSONObject;

public class LoginRetryCallback implements ResponseCallback {

    public LoginRetryCallback(Executer executer, ResponseCallback response, Object... objs){
        this.executer = executer;
        this.delegate = response;
        this.args = objs;
    }

    final Executer executer;

    ResponseCallback delegate;

    Object[] args;

    /**
     * Read and incremented by LoginRetryListener after a successful re-login; the listener repeats
     * the request only while this is below 5.
     */
    int retryCount;



    @Override
    public void onFailure(int responseCode, byte[] body, Throwable error) {

        Logger.debug(Executer.TAG, "arg0 = " + responseCode);

        delegate.onFailure(responseCode, body, error);

    }

    @Override
    public void onSuccess(int responseCode, byte[] body, Object obj2) {

        Logger.debug(Executer.TAG, "Executor onSuccess");

        Logger.debug(Executer.TAG, "arg0 = " + responseCode);

        try {

            String ret = new String(body);
            Logger.debug(Executer.TAG, "onSuccess return + " + ret);
            JSONObject jsonObject = new JSONObject(ret);

            // Expects a body shaped like {"result":{"retcode":N}}. A missing field, non-JSON text
            // or a null body throws and ends in the catch below.
            int code = jsonObject.getJSONObject("result").getInt(
                    "retcode");

            if (code == 100401 || code == 100402 || code == 100403) {

                // Set to 0 before each re-login; the listener increments it after a successful
                // one.
                retryCount = 0;

                LogInManager lm = new LogInManager(executer.mContext);

                // getInstance runs first so that SdkInstance's static context is set before
                // loadLoginState reads the preferences.
                SdkInstance.getInstance(executer.mContext);
                LoginState loginState = SdkInstance.loadLoginState();

                // If nothing was saved, the stored credentials are empty strings. The original
                // response is not delivered here; the delegate hears back only through
                // LoginRetryListener.
                lm.logInAuto(loginState.username,
                        loginState.password, DeviceUtils.getMacAddress2(executer.mContext), new LoginRetryListener(this));

            } else {

                delegate.onSuccess(responseCode, body, obj2);

            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any parse error or re-login setup error reports failure with the original code and
            // body but no throwable.
            delegate.onFailure(responseCode, body, null);
        }

    }

}
