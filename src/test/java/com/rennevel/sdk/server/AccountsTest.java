/*
 * Runs account flows against the shared backend through the BackendTest helpers. One test goes
 * code request, register, log in, rename, read info. The other checks the server's refusal codes
 * and messages for a wrong SMS code, an already registered phone and a wrong password. Each test
 * uses its own phone number.
 */
package com.rennevel.sdk.server;

import static org.junit.Assert.assertEquals;

import com.rennevel.sdk.SdkInstance;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.datas.VUserUtil.VUser;
import com.rennevel.sdk.managers.LogInManager;
import com.rennevel.sdk.managers.UserInfoManager;

import org.junit.Test;

/** Register with the SMS code, log in, read and change the user's info; refusals carry the server's code and message. */
public class AccountsTest extends BackendTest {

    @Test
    public void registerLogInAndUserInfo() throws Exception {
        // The code request's reply carries the SMS code in its data. It must match the last "reg"
        // code the server issued for that phone.
        String code = codeForRegistration("13913000001").data.get(0).code;
        assertEquals(server.lastCode("13913000001", "reg"), code);
        assertEquals(0, register("13913000001", PASSWORD, code).retCode);

        LogInManager.ResultVUser login = logIn("13913000001", PASSWORD);
        assertEquals(0, login.retCode);
        assertEquals("13913000001", SdkInstance.loadLoginState().username);
        // The stored password is the pwd value from the login reply, not the typed PASSWORD.
        assertEquals(login.data.get(0).pwd, SdkInstance.loadLoginState().password);

        Answer<Result> renamed = new Answer<>();
        // role is the user id that logIn kept after the successful login.
        new UserInfoManager(context).changePersonalUserName(role, "小王", new UserInfoManager.OnUserInfoResultListener<Result>() {
            public void onUserInfoStart() {}
            public void onUserInfoResult(Result r) { renamed.value = r; }
        });
        assertEquals(0, renamed.get().retCode);

        Answer<LogInManager.ResultVUser> info = new Answer<>();
        new LogInManager(context).getUserInfo(role, new LogInManager.OnLogInResultListener<LogInManager.ResultVUser>() {
            public void onLogInStart() {}
            public void onLogInResult(LogInManager.ResultVUser r) { info.value = r; }
        });
        VUser user = info.get().data.get(0);
        assertEquals("13913000001", user.phoneno);
        assertEquals("小王", user.uname);
    }

    @Test
    public void wrongCodeAndWrongPasswordAreRefusedWithTheServersCodeAndMessage() throws Exception {
        codeForRegistration("13913000002");
        // Picks whichever of "000000" or "111111" differs from the code the server really sent, so
        // the code is always wrong.
        Result wrongCode = register("13913000002", PASSWORD, "000000".equals(server.lastCode("13913000002", "reg")) ? "111111" : "000000");
        assertEquals(200004, wrongCode.retCode);
        assertEquals("验证码错误", wrongCode.message);

        signUp("13913000002");
        // Once the phone is registered, asking for a registration code is refused with 200001.
        assertEquals(200001, codeForRegistration("13913000002").retCode);
        LogInManager.ResultVUser wrongPassword = logIn("13913000002", "not-my-password");
        assertEquals(200007, wrongPassword.retCode);
        assertEquals("密码错误", wrongPassword.message);
    }
}
