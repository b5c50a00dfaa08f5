/*
 * Drives the home tab's pay button end to end against the shared backend server. Each test logs in
 * its own phone number and seeds money, coupons, cars and parking records on the server. It then
 * builds MainActivity and follows each screen the app starts through the Wallet helpers. The first
 * test takes one pay screen through a WeChat cancel, an Alipay cancel and an Alipay success. The
 * second checks the two refusals that keep the pay screen from opening.
 */
package com.rennevel.smarkparking.wallet;

import static com.rennevel.smarkparking.wallet.Wallet.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.CarsManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.AppTestRunner;
import com.rennevel.smarkparking.MainActivity;
import com.rennevel.smarkparking.activities.PaySelectActivity;
import com.rennevel.smarkparking.activities.PaySuccessActivity;
import com.rennevel.smarkparking.wxapi.WXPayEntryActivity;
import com.alipay.sdk.app.PayTask;
import com.ruilang.smarkparking.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.BackendServer;
import server.TestBackend;

/** Job 1: paying a parking fee from the home tab's pay button. */
@RunWith(AppTestRunner.class)
public class ParkingFeeTest {
    private BackendServer server;

    @Before
    public void backend() {
        server = TestBackend.get();
    }

    /**
     * Clears the Alipay paid flag after every test, since the success case sets it and it would
     * otherwise carry into later tests.
     */
    @After
    public void unpaid() {
        PayTask.setPaidForTest(false);
    }

    private void bindCar(String vno) throws Exception {
        // The listener runs asynchronously, so a one-slot array hands its result to the waiting
        // lambda; only its arrival is awaited, and its content is not checked.
        Result[] done = new Result[1];
        new CarsManager(app()).bindUserCar(vno, AppApplication.getRole(), "白", "大众", new CarsManager.OnCarsResultListener<Result>() {
            public void onCarsStart() {
            }

            public void onCarsResult(Result r) {
                done[0] = r;
            }
        });
        waitFor(() -> done[0] != null);
    }

    /** The home tab shows the current car's parking, with this fee. */
    private static void feeShown(MainActivity main, String fee) throws Exception {
        waitFor(() -> main.findViewById(R.id.tvMoney).isShown() && fee.equals(text(main, R.id.tvMoney)));
    }

    @Test
    public void payFromHomeTabWithCoupon() throws Exception {
        logIn(server, "13700030001");
        topUp(server, "50");
        server.giveCoupon("13700030001", 5, 30, "停车券");
        bindCar("沪C30001");
        // Entry 2 h 1 min ago, which the test expects to cost 30.0; the coupon of 5 later brings
        // it to 25.0.
        server.carEnters("沪C30001", "L1", System.currentTimeMillis() - 2 * 3600000L - 60000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        feeShown(main, "30.0元");
        tap(main, R.id.btnPay);

        PaySelectActivity pay = next(PaySelectActivity.class).get();
        waitFor(() -> "30.0".equals(text(pay, R.id.paySelectFee1)) && "50.00".equals(text(pay, R.id.tv_money)));
        chooseCoupon(pay, 0);
        waitFor(() -> "25.0".equals(text(pay, R.id.paySelectFee1)));
        assertEquals("5元优惠", text(pay, R.id.discount_tv));

        // WeChat (the default): the order goes to the stand-in, which answers "cancelled"
        tap(pay, R.id.btnStartPay);
        // With the paid flag off, the WeChat result screen finishes at once and the failure toast
        // follows.
        ActivityController<WXPayEntryActivity> wx = next(WXPayEntryActivity.class);
        assertTrue(wx.get().isFinishing());
        waitForToast("支付失败\u05a7");

        // Alipay cancelled: the failure path keeps the pay screen
        pay.findViewById(R.id.paySelectrl2).performClick();
        tap(pay, R.id.btnStartPay);
        waitForToast("支付失败");
        // The failed Alipay attempt leaves the pay screen open with result code 2, so the same
        // screen can try again.
        assertFalse(pay.isFinishing());
        assertEquals(2, shadowOf(pay).getResultCode());

        // Alipay paid (set by this test): the success screen for a parking fee
        PayTask.setPaidForTest(true);
        // Third attempt on the same screen: with the paid flag on, it finishes and opens the
        // success screen titled for a parking fee.
        tap(pay, R.id.btnStartPay);
        PaySuccessActivity done = next(PaySuccessActivity.class).get();
        assertTrue(pay.isFinishing());
        assertEquals("停车费支付", text(done, R.id.txt_tittle_center));
        assertEquals("支付成功", text(done, R.id.tvPaySuccessTips));
    }

    @Test
    public void refusedWithoutFeeOrWhileLocked() throws Exception {
        logIn(server, "13700030002");
        bindCar("沪C30002");
        bindCar("沪C30003");
        monthCard(server, "沪C30002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first car holds a month card, so its stay shows a 0.0 fee and the pay button only
        // toasts.
        feeShown(main, "0.0元");
        tap(main, R.id.btnPay);
        waitForToast("暂未产生费用");

        // The second car enters L1 with no entry time given and is expected to show 10.0 once the
        // plate pager makes it the current car at index 1.
        server.carEnters("沪C30003", "L1");
        ((ViewPager) main.findViewById(R.id.pagerVno)).setCurrentItem(1);
        feeShown(main, "10.0元");
        tap(main, R.id.btnLock);
        // The lock button's text switching to unlock marks the locked state, in which paying is
        // refused.
        waitFor(() -> "解锁".equals(text(main, R.id.btnLock)));
        tap(main, R.id.btnPay);
        waitForToast("请先解锁再支付");
        // Drains every activity start recorded in this test and checks that none of them was the
        // pay screen.
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; )
            assertNotEquals(new ComponentName(app(), PaySelectActivity.class), i.getComponent());
    }
}
