/*
 * Checks how LoginRetryCallback handles each retcode. The three session-expiry codes reach the
 * listener as RETCODE_REQUEST_FAIL instead of the server's code. Any other code, success or
 * refusal, arrives with the server's code and message. Every case goes through answer(), which
 * fakes a server reply.
 */
package com.rennevel.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.LogInManager;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Session-expiry codes start a silent login_auto instead of reaching the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginRetryCallbackTest {
    private Context context;

    @Before
    public void savedSessionWithoutNetwork() {
        context = RuntimeEnvironment.getApplication();
        SdkInstance.release();
        SdkInstance.getInstance(context);
        // A saved login state gives the silent login_auto a phone and password to send.
        SdkInstance.saveLoginState("13800000000", "enc-pwd", "u1", "token-data");
        // Removing the active network info means the silent login started for an expiry code runs
        // with no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Wraps one listener in both an Executer and an ExecuteResultCallback, feeds a 200 reply
     * through LoginRetryCallback.onSuccess and returns what the listener got. It reads got[0]
     * right after onSuccess returns, so the listener must be called before then or the result is
     * null.
     */
    private Result answer(int retcode) {
        final Result[] got = new Result[1];
        LogInManager.OnLogInResultListener<Result> listener = new LogInManager.OnLogInResultListener<Result>() {
            public void onLogInStart() {}
            public void onLogInResult(Result r) { got[0] = r; }
        };
        String body = "{\"result\":{\"retcode\":" + retcode + ",\"message\":\"m" + retcode + "\",\"data\":[]}}";
        new LoginRetryCallback(new Executer(null, context, listener), new ExecuteResultCallback(listener))
                .onSuccess(200, body.getBytes(StandardCharsets.UTF_8), null);
        return got[0];
    }

    @Test
    public void expiredSessionCodesAreHeldBackOtherCodesPassThrough() {
        for (int code : new int[]{100401, 100402, 100403}) {
            assertEquals(Result.RETCODE_REQUEST_FAIL, answer(code).retCode);
        }
        assertEquals(0, answer(0).retCode);
        Result refused = answer(200007);
        assertEquals(200007, refused.retCode);
        assertEquals("m200007", refused.message);
    }
}
