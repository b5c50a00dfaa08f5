package com.rennevel.smarkparking;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rennevel.sdk.datas.DataUtil;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.RegisterManager;
import com.rennevel.sdk.managers.UserInfoManager;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.BackendServer;

/** Accounts for the job tests: registers a phone through the SDK, with the code the server sent, unless it is known. */
public final class TestUsers {
    public static void register(BackendServer server, String phone, String password) throws Exception {
        final Result[] done = new Result[1];
        new UserInfoManager(RuntimeEnvironment.getApplication()).checkPersonalUserByPhoneno(phone, new UserInfoManager.OnUserInfoResultListener<DataUtil.ResultVFCode>() {
            public void onUserInfoStart() {
            }

            public void onUserInfoResult(DataUtil.ResultVFCode r) {
                done[0] = r;
            }
        });
        await(done);
        if (done[0].retCode == 0) {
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

    private static void await(Result[] done) throws InterruptedException {
        for (int n = 0; done[0] == null && n < 2000; n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done[0] == null) Thread.sleep(10);
        }
        if (done[0] == null) throw new AssertionError("no answer from the server");
    }
}
