/*
 * Intercepts responses from Executer.execute2. When result.retcode is 0, it captures session data
 * from the response headers before passing the response on. It derives a server time offset from
 * the token-param header and decrypts the token-data header with a key built from token-param. It
 * then saves the decrypted token id through UrlUtil and stores the first user in result.data as
 * login state. Any failure on that path, a non-JSON body or a null body goes to the delegate as
 * onFailure instead of onSuccess.
 */
package com.rennevel.sdk;

import com.rennevel.sdk.clients.BaseClient;
import com.rennevel.sdk.datas.JsonExchangeUtil;
import com.rennevel.sdk.datas.UrlUtil;
import com.rennevel.sdk.datas.VUserUtil.VUser;

import java.util.List;

import okhttp3.Headers;

import org.json.JSONObject;

public class TokenCheckCallback implements ResponseCallback {

    public TokenCheckCallback(Executer executer, ResponseCallback delegate){

        this.executer = executer;

        this.delegate = delegate;

    }

    final Executer executer;

    ResponseCallback delegate;

    @Override
    public void onFailure(int responseCode, byte[] body, Throwable error) {

        Logger.debug(Executer.TAG, "arg0 = " + responseCode);

        delegate.onFailure(responseCode, body, error);

    }

    @Override
    public void onSuccess(int responseCode, byte[] body, Object obj2) {

        Logger.debug(Executer.TAG, "arg0 = " + responseCode);

        if (null != body) {

            try {

                String ret = new String(body);

                Logger.debug(Executer.TAG, "onSuccess return + " + ret);

                JSONObject jsonObject = new JSONObject(ret);
                int code = jsonObject.getJSONObject("result").getInt(
                        "retcode");
                if (0 == code) {

                    try {
                        // obj2 must be okhttp3 Headers here; anything else throws
                        // ClassCastException and turns the call into a failure.
                        Headers headers = (Headers) obj2;
                        String tokenParam = headers.get("token-param");
                        String tokenData = headers.get("token-data");
                        // Offset is local time minus the server's millisecond value: local 1000500
                        // and token-param 1000000 give an offset of 500. A missing or non-numeric
                        // header throws and fails the call.
                        BaseClient.setTimeOffset(executer.mContext, System.currentTimeMillis() - Long.parseLong(tokenParam));

                        // The key is the first 8 characters of token-param written twice, 16
                        // characters in all. For token-param "1234567890123" the key is
                        // "1234567812345678". A value shorter than 8 characters throws.
                        String key = tokenParam.substring(0, 8) + tokenParam.substring(0, 8);
                        // decryptAes signals failure with null instead of an exception, and that
                        // value is passed to saveTokenId as is.
                        String tokenId = CryptoUtil.decryptAes(tokenData, key);
                        UrlUtil.saveTokenId(tokenId, executer.mContext);

                        List<VUser> mUserData = JsonExchangeUtil.json2VUser(jsonObject
                                .getJSONObject("result").getString("data"));

                        // Uses only the first parsed user, so an empty list throws and fails the
                        // call. saveLoginState is static; getInstance here just makes sure the
                        // static context is set.
                        SdkInstance.getInstance(executer.mContext).saveLoginState(mUserData.get(0).phoneno,
                                mUserData.get(0).pwd, mUserData.get(0).id, tokenData);// 保存登录状态
                    } catch (Exception e) {
                        e.printStackTrace();
                        this.delegate.onFailure(responseCode, body, null);
                        return;
                    }
                }
                // Reached for every retcode, so a nonzero code is still delivered as success for
                // the converter to interpret.
                this.delegate.onSuccess(responseCode, body, obj2);
            } catch (Exception e) {

                e.printStackTrace();

                this.delegate.onFailure(responseCode, body, null);

            }
        } else {

            this.delegate.onFailure(responseCode, body, null);
        }

    }
}
