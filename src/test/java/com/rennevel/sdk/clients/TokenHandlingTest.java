/*
 * Checks two paths of the token handling. A login reply passes through TokenCheckCallback, which
 * reads the token-param and token-data headers. From them it stores the token id, the clock offset
 * and the login state, and it reports success only when those headers are present. Later requests
 * go through BaseClient.attachAuth, which signs the vld path with that stored state. The
 * login_auto path gets only the ring header.
 */
package com.rennevel.sdk.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.rennevel.sdk.Executer;
import com.rennevel.sdk.LoginState;
import com.rennevel.sdk.PasswordUtil;
import com.rennevel.sdk.ResponseCallback;
import com.rennevel.sdk.SdkInstance;
import com.rennevel.sdk.TokenCheckCallback;
import com.rennevel.sdk.datas.UrlUtil;
import com.ruilang.smarkparking.R;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Headers;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The login's token-param/token-data headers and the signed headers of later requests. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TokenHandlingTest {
    private Context context;

    @Before
    public void sdk() {
        context = RuntimeEnvironment.getApplication();
        SdkInstance.release();
        SdkInstance.getInstance(context);
    }

    @Test
    public void loginHeadersGiveTokenIdClockOffsetAndTokenData() throws Exception {
        // token-param is a millisecond timestamp set one minute behind the local clock. Its first
        // eight digits, written twice, give a 16-character ASCII key, which is a 16-byte AES key.
        String tokenParam = String.valueOf(System.currentTimeMillis() - 60000);
        String key = tokenParam.substring(0, 8) + tokenParam.substring(0, 8);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.US_ASCII), "AES"));
        String tokenData = Base64.getEncoder().encodeToString(cipher.doFinal("tok-42".getBytes(StandardCharsets.UTF_8)));
        final List<String> calls = new ArrayList<>();
        ResponseCallback delegate = new ResponseCallback() {
            public void onFailure(int code, byte[] body, Throwable error) { calls.add("failure"); }
            public void onSuccess(int code, byte[] body, Object headers) { calls.add("success"); }
        };
        String body = "{\"result\":{\"retcode\":0,\"message\":\"ok\",\"data\":[{\"id\":\"u1\",\"phoneno\":\"13800000000\",\"pwd\":\"enc-pwd\"}]}}";

        // The Executer gets a null listener here because only the delegate's calls are checked.
        new TokenCheckCallback(new Executer(null, context, null), delegate)
                .onSuccess(200, body.getBytes(StandardCharsets.UTF_8), Headers.of("token-param", tokenParam, "token-data", tokenData));

        // The delegate is called exactly once, with success.
        assertEquals(List.of("success"), calls);
        assertEquals("tok-42", UrlUtil.getTokenId(context));
        long offset = BaseClient.getTimeOffset(context);
        // The offset is the local clock minus token-param. That is about 60000 because token-param
        // was made 60 s in the past, plus the time the test takes, which is why there is 10 s of
        // slack.
        assertTrue("offset " + offset, offset >= 60000 && offset < 70000);
        LoginState state = SdkInstance.loadLoginState();
        assertEquals("13800000000", state.username);
        assertEquals("enc-pwd", state.password);
        assertEquals("u1", state.userId);
        // tokenData is kept as the Base64 text from the header, not the decrypted token.
        assertEquals(tokenData, state.tokenData);
    }

    @Test
    public void loginAnswerWithoutTokenHeadersReportsOnlyFailure() {
        final List<String> calls = new ArrayList<>();
        ResponseCallback delegate = new ResponseCallback() {
            public void onFailure(int code, byte[] body, Throwable error) { calls.add("failure"); }
            public void onSuccess(int code, byte[] body, Object headers) { calls.add("success"); }
        };
        String body = "{\"result\":{\"retcode\":0,\"message\":\"ok\",\"data\":[{\"id\":\"u1\",\"phoneno\":\"13800000000\",\"pwd\":\"enc-pwd\"}]}}";

        new TokenCheckCallback(new Executer(null, context, null), delegate)
                .onSuccess(200, body.getBytes(StandardCharsets.UTF_8), Headers.of());

        // A retcode 0 body without the token headers still yields only a failure call and never
        // success.
        assertEquals(List.of("failure"), calls);
    }

    @Test
    public void signedPathsCarrySignTimestampAndTokenDataOpenPathsOnlyTheRing() {
        UrlUtil.saveTokenId("tok-42", context);
        BaseClient.setTimeOffset(context, 60000);
        SdkInstance.saveLoginState("13800000000", "enc-pwd", "u1", "raw-token-data");
        String ring = context.getString(R.string.token_ring);

        Request signed = BaseClient.attachAuth(new Request.Builder()
                .url("http://127.0.0.1:3007/api/lbrest/vld/getBindVehicle?reguid=u1").build(), context);
        String ts = signed.header("token-param");
        assertTrue(Math.abs(System.currentTimeMillis() - 60000 - Long.parseLong(ts)) < 5000);
        assertEquals(PasswordUtil.sign("timestamp=" + ts + "&token=tok-42"), signed.header("sign"));
        assertNotEquals(PasswordUtil.sign("timestamp=" + ts + "&token=tok-43"), signed.header("sign"));
        // token-data goes out as stored by saveLoginState, without any transformation.
        assertEquals("raw-token-data", signed.header("token-data"));
        assertEquals(ring, signed.header("Token-Ring"));

        Request open = BaseClient.attachAuth(new Request.Builder()
                .url("http://127.0.0.1:3007/api/lbrest/unvld/login_auto").build(), context);
        // The unvld login_auto request gets neither sign nor token-data, but it does get the
        // Token-Ring value read from the string resource.
        assertNull(open.header("sign"));
        assertNull(open.header("token-data"));
        assertEquals(ring, open.header("Token-Ring"));
    }
}
