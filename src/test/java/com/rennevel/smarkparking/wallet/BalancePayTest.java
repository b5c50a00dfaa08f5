/*
 * Pays a parking fee from the wallet balance through PaySelectActivity and PayYuECodeActivity,
 * using Wallet's helpers for log-in, top-up and screen steps. The SMS test opens two fees, pays
 * the first after one wrong code, and checks the balance drop and the paid state. It then tries
 * the second fee from a screen whose balance was loaded before the first payment. The fingerprint
 * test fakes a device with an enrolled finger, so the screen offers fingerprint payment.
 */
package com.rennevel.smarkparking.wallet;

import static com.rennevel.smarkparking.wallet.Wallet.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;

import com.rennevel.smarkparking.AppTestRunner;
import com.rennevel.smarkparking.activities.PayForAnotherActivity;
import com.rennevel.smarkparking.activities.PaySelectActivity;
import com.rennevel.smarkparking.activities.PaySuccessActivity;
import com.rennevel.smarkparking.activities.PayYuECodeActivity;
import com.ruilang.smarkparking.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import server.BackendServer;
import server.TestBackend;

/** Job 2: paying a parking fee from the balance, with the SMS code or a fingerprint. */
@RunWith(AppTestRunner.class)
public class BalancePayTest {
    private BackendServer server;

    @Before
    public void backend() {
        server = TestBackend.get();
    }

    @Test
    public void payWithSmsCode() throws Exception {
        logIn(server, "13700031001");
        topUp(server, "30");
        PaySelectActivity first = payScreen(server, "沪C31001");
        PaySelectActivity second = payScreen(server, "沪C31002");

        ActivityController<PayYuECodeActivity> code = balanceScreen(first);
        assertEquals("停车费支付", text(code.get(), R.id.txt_tittle_center));
        assertEquals("1", code.getIntent().getStringExtra("attach"));
        // A fee of 20 taken from a balance of 30 leaves the 10 checked below.
        assertEquals("20.0", code.getIntent().getStringExtra("fee"));
        confirmCode(server, code, "000000");
        // The wrong code is refused with a toast. The next confirmCode call, made with null, is
        // the one that pays.
        waitForToast("验证码错误");
        confirmCode(server, code, null);
        PaySuccessActivity done = next(PaySuccessActivity.class).get();
        assertEquals("停车费支付", text(done, R.id.txt_tittle_center));
        // returnResult hands result code 1 back to the pay screen, which then finishes.
        assertEquals(1, shadowOf(code.get()).getResultCode());
        assertEquals(10.0, server.balance("13700031001"), 0.001);
        returnResult(first, code);
        assertTrue(first.isFinishing());
        // A fresh look-up of the paid plate now reports it as paid.
        PayForAnotherActivity lookUp = Robolectric.buildActivity(PayForAnotherActivity.class).setup().get();
        typePlate(lookUp, R.id.editVno, "沪C31001");
        tap(lookUp, R.id.btn);
        waitForToast("已支付");

        // the balance the second screen loaded is stale now: the server refuses
        code = balanceScreen(second);
        confirmCode(server, code, null);
        waitForToast("余额不足");
        // The refused payment leaves the balance unchanged at 10.
        assertEquals(10.0, server.balance("13700031001"), 0.001);
    }

    @Test
    public void payWithFingerprint() throws Exception {
        // The feature, the hardware, one enrolled finger and the permission are all set before any
        // screen opens.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprint = Shadow.extract(app().getSystemService(FingerprintManager.class));
        fingerprint.setIsHardwareDetected(true);
        fingerprint.setDefaultFingerprints(1);
        shadowOf(app()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        logIn(server, "13700031002");
        topUp(server, "30");

        ActivityController<PayYuECodeActivity> code = balanceScreen(payScreen(server, "沪C31003"));
        assertEquals(View.VISIBLE, code.get().findViewById(R.id.rl_printpay).getVisibility());
        // The shadow reports a successful scan, and the payment goes through without a code.
        fingerprint.authenticationSucceeds();
        next(PaySuccessActivity.class);
        assertEquals(10.0, server.balance("13700031002"), 0.001);
    }
}
