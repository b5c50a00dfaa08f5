/*
 * Creates and logs in accounts through the SDK managers for other tests. register asks the server
 * about the phone and registers it, with the server's latest "reg" code, only when that check
 * answers with retCode 0. logIn registers first, logs in with the device MAC address, then copies
 * the returned user into AppApplication's session, the "log_state" preferences and the SDK's
 * DataUtil. Each listener fills a one-slot array that await polls while advancing the main looper.
 */
package com.rennevel.smarkparking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.rennevel.sdk.SdkInstance;
import com.rennevel.sdk.datas.DataUtil;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.datas.VUserUtil;
import com.rennevel.sdk.managers.LogInManager;
import com.rennevel.sdk.managers.RegisterManager;
import com.rennevel.sdk.managers.UserInfoManager;
import com.rennevel.smarkparking.util.DeviceUtils;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.BackendServer;

/** Accounts for the job tests: registers a phone through the SDK, with the code the server sent, unless it is known; logs it in. */
public final class TestUsers {
    public static void register(BackendServer server, String phone, String password) {
        // One-slot array so the anonymous listeners can hand back their result; null means no
        // answer yet.
        final Result[] done = new Result[1];
        new UserInfoManager(RuntimeEnvironment.getApplication()).checkPersonalUserByPhoneno(phone, new UserInfoManager.OnUserInfoResultListener<DataUtil.ResultVFCode>() {
            public void onUserInfoStart() {
            }

            public void onUserInfoResult(DataUtil.ResultVFCode r) {
                done[0] = r;
            }
        });
        await(done);
        // A retCode of 0 leads to registration with the code the server issued; any other code
        // skips it, so calling again with a known phone reuses that account.
        if (done[0].retCode == 0) {
            // Cleared so await waits for the registration answer instead of returning at once on
            // the check's result.
            done[0] = null;
            new RegisterManager(RuntimeEnvironment.getApplication()).registerPersonalUser(phone, password, server.lastCode(phone, "reg"), new RegisterManager.OnRegisterResultListener<Result>() {
                public void onRegisterStart() {
                }

                public void onRegisterResult(Result r) {
                    done[0] = r;
                }
            });
            await(done);
        }
    }

    /** Registers the phone unless known, logs in through the SDK and keeps the session as LogInResultListener does. */
    public static VUserUtil.VUser logIn(BackendServer server, String phone, String password) {
        register(server, phone, password);
        Context app = RuntimeEnvironment.getApplication();
        final LogInManager.ResultVUser[] in = new LogInManager.ResultVUser[1];
        new LogInManager(app).logIn(phone, password, DeviceUtils.getMacAddress2(app), new LogInManager.OnLogInResultListener<LogInManager.ResultVUser>() {
            public void onLogInStart() {
            }

            public void onLogInResult(LogInManager.ResultVUser r) {
                in[0] = r;
            }
        });
        await(in);
        // The server's message becomes the assertion text when the login is refused.
        assertEquals(in[0].message, 0, in[0].retCode);
        VUserUtil.VUser user = in[0].data.get(0);
        // The user fields go into the session as they stand: phoneno as user id, pwd as token, id
        // as role, uname as phone.
        AppApplication.setUserId(user.phoneno);
        AppApplication.setToken(user.pwd);
        AppApplication.setRole(user.id);
        AppApplication.setPhone(user.uname);
        // Stores the pwd the server returned, not the plain password, together with auto-login, so
        // the next start logs in with those values.
        app.getSharedPreferences("log_state", Context.MODE_PRIVATE).edit().putString("user_name", user.phoneno)
                .putString("password", user.pwd).putBoolean("auto_log_in", true).commit();
        SdkInstance.getInstance(app).getDataUtil().setVUser(user);
        return user;
    }

    private static void await(Result[] done) {
        // At most 2000 rounds of 10 ms looper time plus a 10 ms sleep, about 20 s in all.
        for (int n = 0; done[0] == null && n < 2000; n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                // Checking again before sleeping avoids a needless wait when the answer came
                // during the looper advance.
                if (done[0] == null) Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (done[0] == null) throw new AssertionError("no answer from the server");
    }
}
