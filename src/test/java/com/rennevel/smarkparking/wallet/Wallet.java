package com.rennevel.smarkparking.wallet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rennevel.smarkparking.TestUsers;
import com.rennevel.sdk.datas.DataUtil;
import com.rennevel.sdk.datas.VUMonthCardUtil;
import com.rennevel.sdk.managers.MonthCardManager;
import com.rennevel.sdk.managers.RechargeManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.activities.ChooseDiscountCoupActivity;
import com.rennevel.smarkparking.activities.PaySelectActivity;
import com.rennevel.smarkparking.activities.PayYuECodeActivity;
import com.rennevel.smarkparking.components.ButtonRetangle2;
import com.ruilang.smarkparking.R;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Driving the wallet screens: waiting for what they show, logging in as the app does, money and cars on the server. */
final class Wallet {
    private static final String PWD = "pay123456";

    private Wallet() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void waitFor(Callable<Boolean> shown) throws Exception {
        for (long end = System.currentTimeMillis() + 30000; !shown.call() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("state not reached", shown.call());
    }

    static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String text(Activity a, int id) {
        View v = a.findViewById(id);
        return v instanceof ButtonRetangle2 ? ((ButtonRetangle2) v).getText() : ((TextView) v).getText().toString();
    }

    /** A tap; a ButtonRetangle2 hands clicks to its inner button. */
    static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        (v instanceof ButtonRetangle2 ? ((ViewGroup) v).getChildAt(0) : v).performClick();
    }

    /** The next screen the app started of this class (as the manifest resolves it), built from the app's own intent. */
    static <T extends Activity> ActivityController<T> next(Class<T> type) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
                ActivityInfo info = i.getComponent() == null ? null : app().getPackageManager().getActivityInfo(i.getComponent(), 0);
                if (info != null && type.getName().equals(info.targetActivity == null ? info.name : info.targetActivity)) found[0] = i;
            }
            return found[0] != null;
        });
        return Robolectric.buildActivity(type, found[0]).setup();
    }

    /** Hands a finished screen's result back to the screen that started it. */
    static void returnResult(Activity caller, ActivityController<?> finished) {
        assertTrue(finished.get().isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished.get()).getResultCode(), shadowOf(finished.get()).getResultIntent());
    }

    /** Registers the phone unless known (code from the operator side), then logs in and keeps the session as LogInResultListener does. */
    static void logIn(BackendServer server, String phone) throws Exception {
        TestUsers.logIn(server, phone, PWD);
    }

    /** A recharge order of the logged-in user, paid through the payment provider's notice. */
    static void topUp(BackendServer server, String amount) throws Exception {
        DataUtil.ResultOrder[] order = new DataUtil.ResultOrder[1];
        new RechargeManager(app()).createRechargeTransaction(AppApplication.getRole(), AppApplication.getLoginUserId(), amount,
                new RechargeManager.OnRechargeResultListener<DataUtil.ResultOrder>() {
                    public void onRechargeStart() {
                    }

                    public void onRechargeResult(DataUtil.ResultOrder r) {
                        order[0] = r;
                    }
                });
        waitFor(() -> order[0] != null);
        assertTrue(order[0].retCode + " " + order[0].message, order[0].retCode == 0);
        server.paymentNotified(order[0].data.get(0).id, "支付宝");
    }

    /** A paid month card of lot L2 for vno, so the car parks there without a fee. */
    static void monthCard(BackendServer server, String vno) throws Exception {
        VUMonthCardUtil.Mctrans card = new VUMonthCardUtil.Mctrans();
        card.uid = AppApplication.getRole();
        card.mcid = "MC-L2-1";
        card.pid = "L2";
        card.vno = vno;
        card.month = "1";
        DataUtil.ResultOrder[] order = new DataUtil.ResultOrder[1];
        new MonthCardManager(app()).postMctrans(card, new MonthCardManager.OnMonthCardResultListener<DataUtil.ResultOrder>() {
            public void onMonthCardStart() {
            }

            public void onMonthCardResult(DataUtil.ResultOrder r) {
                order[0] = r;
            }
        });
        waitFor(() -> order[0] != null);
        server.paymentNotified(order[0].data.get(0).id, "支付宝");
        server.carEnters(vno, "L2");
    }

    /** The pay screen as the home tab's pay button opens it for a car that entered L1 1 h 50 min ago (fee 20), once it shows fee and balance. */
    static PaySelectActivity payScreen(BackendServer server, String vno) throws Exception {
        String record = server.carEnters(vno, "L1", System.currentTimeMillis() - 2 * 3600000L + 600000);
        Intent home = new Intent(app(), PaySelectActivity.class).putExtra("id", record).putExtra("vno", vno)
                .putExtra("pname", "人民广场地下停车场").putExtra("pid", "L1").putExtra("isotherpay", "0");
        PaySelectActivity pay = Robolectric.buildActivity(PaySelectActivity.class, home).setup().get();
        waitFor(() -> "20.0".equals(text(pay, R.id.paySelectFee1)) && !"0.0".equals(text(pay, R.id.tv_money)));
        return pay;
    }

    /** Types a plate on the plate keyboard that tapping the field opens. */
    static void typePlate(Activity a, int field, String plate) throws Exception {
        a.findViewById(field).performClick();
        KeyboardView kv = (KeyboardView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.keyboard_view);
        waitFor(kv::isAttachedToWindow);
        for (char c : plate.toCharArray()) {
            for (Keyboard.Key k : kv.getKeyboard().getKeys()) {
                if (k.label == null || !k.label.toString().equals(String.valueOf(c))) continue;
                float x = kv.getPaddingLeft() + k.x + k.width / 2f, y = kv.getPaddingTop() + k.y + k.height / 2f;
                long t = SystemClock.uptimeMillis();
                kv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                kv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                break;
            }
        }
        String shown = plate;
        waitFor(() -> shown.equals(text(a, field)));
    }

    /** Picks the coupon at row on the chooser the coupon row opens, and hands it back to the pay screen. */
    static void chooseCoupon(Activity pay, int row) throws Exception {
        pay.findViewById(R.id.paySelectll1).performClick();
        ActivityController<?> chooser = next(ChooseDiscountCoupActivity.class);
        ListView list = (ListView) chooser.get().findViewById(R.id.discount_coupon_list);
        waitFor(() -> list.getAdapter().getCount() > row);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        returnResult(pay, chooser);
    }

    /** Balance row and pay on the pay screen, then "get code" on the balance screen it opens. */
    static ActivityController<PayYuECodeActivity> balanceScreen(Activity pay) throws Exception {
        pay.findViewById(R.id.paySelectrl3).performClick();
        tap(pay, R.id.btnStartPay);
        ActivityController<PayYuECodeActivity> code = next(PayYuECodeActivity.class);
        tap(code.get(), R.id.btnGetCert);
        waitFor(() -> text(code.get(), R.id.tvCertCode).equals("119秒"));
        return code;
    }

    /** Types the pay code the server sent for the balance screen's order and confirms. */
    static void confirmCode(BackendServer server, ActivityController<PayYuECodeActivity> code, String wrong) {
        String sent = server.lastCode(AppApplication.getLoginUserId(), "pay" + code.getIntent().getStringExtra("id"));
        ((EditText) code.get().findViewById(R.id.editCertCode)).setText(wrong == null ? sent : wrong);
        tap(code.get(), R.id.btnRegNext1);
    }
}
