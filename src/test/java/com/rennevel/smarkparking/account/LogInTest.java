/*
 * Drives login, registration and password reset through the real activities against the
 * TestBackend server, using the static helpers from Ui to start activities, catch started intents,
 * click, type and wait. Each test uses a distinct phone number. Success is judged by the login
 * screen finishing and by AppApplication's static session. Where one activity returns to another,
 * the test hands the result over itself with receiveResult. Verification codes are read from the
 * server with lastCode, by phone and by kind "reg" or "findpwd".
 */
package com.rennevel.smarkparking.account;

import static com.rennevel.smarkparking.account.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.rennevel.sdk.PasswordUtil;
import com.rennevel.sdk.datas.UrlUtil;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.AppTestRunner;
import com.rennevel.smarkparking.MainActivity;
import com.rennevel.smarkparking.activities.FindPassWordActivity;
import com.rennevel.smarkparking.activities.LogInActivity;
import com.rennevel.smarkparking.activities.PersonalInformationActivity;
import com.rennevel.smarkparking.activities.RegisterActivity;
import com.rennevel.smarkparking.activities.ShowFirstActivity;
import com.rennevel.smarkparking.activities.UserDealActivity;
import com.ruilang.smarkparking.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.TestBackend;

/** Jobs 1-3: log in, register, forgot password. */
@RunWith(AppTestRunner.class)
public class LogInTest {
    @Before
    public void freshStart() {
        TestBackend.get();
    }

    @Test
    public void logInFromMineTabStoresSessionAndShowsAccount() {
        signUp("13700000001", "secret1");
        ActivityController<MainActivity> main = mineTab();
        View mine = root(main.get());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_login).getVisibility());
        click(mine, R.id.loginrl);
        // Main is paused while the login screen is in front and resumed after it closes, so the
        // Mine tab can refresh from the new session; the header check waits for that.
        LogInActivity login = start(LogInActivity.class, next(main.get(), LogInActivity.class)).get();
        main.pause();

        logIn(login, "13700000001", "secret1");
        waitUntil("login screen closes", login::isFinishing);
        main.resume();

        assertTrue(AppApplication.isLoggedIn());
        SharedPreferences prefs = app().getSharedPreferences("log_state", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("auto_log_in", false));
        assertEquals("13700000001", prefs.getString("user_name", null));
        // The stored password is PasswordUtil.encode of what was typed, not the plain text.
        assertEquals(PasswordUtil.encode("secret1"), prefs.getString("password", null));
        // token-data came back AES/ECB/PKCS7Padding-decrypted
        assertTrue(String.valueOf(UrlUtil.getTokenId(app())).matches("[0-9a-f]{32}"));
        // The masked number keeps the first three and last four digits: 13700000001 is shown as
        // 137****0001.
        waitUntil("account in header", () -> "137****0001".equals(text(mine, R.id.tv_userno)));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_information).getVisibility());

        // the next start (the guide seen before) logs in with what was stored
        AppApplication.clearSession();
        prefs.edit().putBoolean("first_1.0.0", false).commit();
        start(ShowFirstActivity.class, new Intent(app(), ShowFirstActivity.class));
        waitUntil("logged in at start", AppApplication::isLoggedIn);
        assertEquals("13700000001", AppApplication.getLoginUserId());
    }

    @Test
    public void logInRefusesEmptyPhoneShortPasswordAndWrongPassword() {
        signUp("13700000002", "secret2");
        LogInActivity login = start(LogInActivity.class, new Intent(app(), LogInActivity.class)).get();
        // Three refusals, each checked by its toast: an empty phone, a five-character password,
        // then a wrong password that only the server can reject.
        logIn(login, "", "secret2");
        waitToast(app().getString(R.string.input_right_number));
        logIn(login, "13700000002", "12345");
        waitToast(app().getString(R.string.password_not));
        logIn(login, "13700000002", "secret9");
        waitToast("密码错误");
        // None of the refusals may close the screen or set a session.
        assertFalse(login.isFinishing());
        assertFalse(AppApplication.isLoggedIn());
    }

    @Test
    public void registerWithCodeCompletesProfileAndComesBackLoggedIn() throws Exception {
        ActivityController<LogInActivity> login = start(LogInActivity.class, new Intent(app(), LogInActivity.class));
        // The title bar's text button opens registration.
        click(login.get().findViewById(R.id.LEBOTitleLogIn), R.id.btn_tittle_text);
        Intent toRegister = next(login.get(), RegisterActivity.class);
        RegisterActivity reg = start(RegisterActivity.class, toRegister).get();
        View page = root(reg);
        click(page, R.id.ll_deal);
        next(reg, UserDealActivity.class);
        // page() fetches the agreement URL held in the strings and checks its title.
        assertTrue(page(app().getString(R.string.user_agreement)).contains("<title>用户协议</title>"));

        type(page, R.id.editRegisterPhoneNumber, "13700000003");
        type(page, R.id.editRegisterPassword, "secret3");
        click(page, R.id.btnGetCert);
        // The countdown starts at 119 s once a code is requested, and after idle(2500) the label
        // has dropped by two.
        waitUntil("countdown", () -> text(page, R.id.tvCertCode).equals("119秒"));
        idle(2500);
        assertEquals("117秒", text(page, R.id.tvCertCode));
        String code = SERVER.lastCode("13700000003", "reg");
        // The wrong code is chosen to differ from the real one: 111111 when the real code is
        // 000000, otherwise 000000.
        type(page, R.id.editCertCode, code.equals("000000") ? "111111" : "000000");
        click(page, R.id.btnRegNext1);
        waitToast("验证码错误");

        type(page, R.id.editCertCode, code);
        click(page, R.id.btnRegNext1);
        waitToast(app().getString(R.string.register_succeed));
        assertTrue(AppApplication.isLoggedIn());
        type(page, R.id.add_park_name_tv, "小张");
        type(page, R.id.email_tv, "zhang@example.com");
        click(page, R.id.sex_rl);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 102);
        click(page, R.id.birthday_rl);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 2 is March and the label reads 1990-03-07.
        date.updateDate(1990, 2, 7);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals("1990-03-07", text(page, R.id.birthday_tv));
        click(page, R.id.btnRegNext3);
        waitUntil("profile saved", reg::isFinishing);

        // With the session cleared, the login screen must log in again from the registration
        // result alone and then finish.
        AppApplication.clearSession();
        shadowOf(login.get()).receiveResult(toRegister, shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        waitUntil("logged in at login", login.get()::isFinishing);
        assertTrue(AppApplication.isLoggedIn());
        View info = root(start(PersonalInformationActivity.class, new Intent(app(), PersonalInformationActivity.class)).get());
        waitUntil("profile shown", () -> text(info, R.id.tvPersonalName).equals("小张"));
        assertEquals("女", text(info, R.id.tvPersonalSex));
        assertEquals("1990-03-07", text(info, R.id.tvPersonalBrithday));
        assertEquals("zhang@example.com", text(info, R.id.tvPersonalEmail));
    }

    @Test
    public void registerThenSkipTheProfileComesBackLoggedIn() {
        LogInActivity login = start(LogInActivity.class, new Intent(app(), LogInActivity.class)).get();
        click(login.findViewById(R.id.LEBOTitleLogIn), R.id.btn_tittle_text);
        Intent toRegister = next(login, RegisterActivity.class);
        RegisterActivity reg = start(RegisterActivity.class, toRegister).get();
        View page = root(reg);
        type(page, R.id.editRegisterPhoneNumber, "13700000005");
        type(page, R.id.editRegisterPassword, "secret5");
        click(page, R.id.btnGetCert);
        waitUntil("code sent", () -> SERVER.lastCode("13700000005", "reg") != null);
        type(page, R.id.editCertCode, SERVER.lastCode("13700000005", "reg"));
        click(page, R.id.btnRegNext1);
        waitToast(app().getString(R.string.register_succeed));
        // The title's right button skips the profile step and closes registration at once.
        click(page, R.id.btn_tittle_Right);
        assertTrue("skipped", reg.isFinishing());

        AppApplication.clearSession();
        shadowOf(login).receiveResult(toRegister, shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        waitUntil("logged in at login", login::isFinishing);
        assertTrue(AppApplication.isLoggedIn());
    }

    @Test
    public void forgotPasswordResetsItAndTheNewOneLogsIn() {
        signUp("13700000004", "secret4");
        LogInActivity login = start(LogInActivity.class, new Intent(app(), LogInActivity.class)).get();
        click(root(login), R.id.tvForgetPassword);
        FindPassWordActivity find = start(FindPassWordActivity.class, next(login, FindPassWordActivity.class)).get();
        View page = root(find);
        type(page, R.id.editRegisterPhoneNumber, "13700000004");
        click(page, R.id.btnGetCert);
        waitUntil("countdown", () -> text(page, R.id.tvCertCode).equals("119秒"));
        // Password reset uses codes of kind "findpwd", separate from registration codes.
        type(page, R.id.editCertCode, SERVER.lastCode("13700000004", "findpwd"));
        click(page, R.id.btnRegNext1);
        // The steps are told apart by the front view's alpha: 0 on the new-password step, 1 on the
        // code step; the title's left button goes back one step instead of closing.
        waitUntil("new password step", () -> page.findViewById(R.id.registerFrontView).getAlpha() == 0f);
        click(page, R.id.btn_tittle_left);
        waitUntil("back to the code step", () -> page.findViewById(R.id.registerFrontView).getAlpha() == 1f);
        assertFalse(find.isFinishing());
        click(page, R.id.btnRegNext1);
        waitUntil("new password step again", () -> page.findViewById(R.id.registerFrontView).getAlpha() == 0f);
        type(page, R.id.editRegisterPassword, "newpass4");
        type(page, R.id.editRegisterEnsurePassword, "newpass5");
        click(page, R.id.btnRegNext2);
        // Two different new passwords are refused before anything is sent.
        waitToast(app().getString(R.string.pswd_mismatching));
        type(page, R.id.editRegisterEnsurePassword, "newpass4");
        click(page, R.id.btnRegNext2);
        waitUntil("reset", find::isFinishing);
        assertEquals(app().getString(R.string.password_alter_succeed), ShadowToast.getTextOfLatestToast());

        // The same login screen is reused: the old password must now fail and the new one must
        // succeed.
        logIn(login, "13700000004", "secret4");
        waitToast("密码错误");
        logIn(login, "13700000004", "newpass4");
        waitUntil("logged in with the new password", login::isFinishing);
    }
}
