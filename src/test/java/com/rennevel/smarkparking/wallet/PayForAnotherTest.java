/*
 * Covers paying a parking fee for a plate the user has not bound, starting from
 * PayForAnotherActivity. The first test types a plate and checks the parking details. It pays from
 * the wallet balance with a texted code. It then reopens the screen to pick that plate from the
 * history wheel, and checks the refusals for a paid, a month-card and an unknown plate. The second
 * test checks that the history picker can be closed and opened again without filling the field.
 */
package com.rennevel.smarkparking.wallet;

import static com.rennevel.smarkparking.wallet.Wallet.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.NumberPicker;

import com.rennevel.dialog.CarNoPickerDialog;
import com.rennevel.smarkparking.AppTestRunner;
import com.rennevel.smarkparking.activities.ParkingInfoActivity;
import com.rennevel.smarkparking.activities.PayForAnotherActivity;
import com.rennevel.smarkparking.activities.PaySelectActivity;
import com.rennevel.smarkparking.activities.PaySuccessActivity;
import com.ruilang.smarkparking.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;
import server.TestBackend;

/** Job 6: paying for another car, by a typed plate or one picked from the history. */
@RunWith(AppTestRunner.class)
public class PayForAnotherTest {
    private BackendServer server;

    @Before
    public void backend() {
        server = TestBackend.get();
    }

    @Test
    public void payForAnotherCar() throws Exception {
        logIn(server, "13700035001");
        topUp(server, "50");
        // Entry 1 h 50 min ago (2 h less 10 min), shown on the details screen as 1小时50分钟 with a
        // fee of 20.0.
        long entered = System.currentTimeMillis() - 2 * 3600000L + 600000;
        server.carEnters("沪C35001", "L1", entered);
        PayForAnotherActivity other = Robolectric.buildActivity(PayForAnotherActivity.class).setup().get();
        typePlate(other, R.id.editVno, "沪C35001");
        tap(other, R.id.btn);
        ParkingInfoActivity info = next(ParkingInfoActivity.class).get();
        assertEquals("20.0元", text(info, R.id.TvMoney));
        assertEquals("沪C35001", text(info, R.id.TvCarNo));
        // The expected entry time uses this pattern in the JVM's default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(entered)), text(info, R.id.TvTime));
        assertEquals("1小时50分钟", text(info, R.id.TvHous));
        tap(info, R.id.btn);
        ActivityController<PaySelectActivity> pay = next(PaySelectActivity.class);
        // An isotherpay of "1" marks the pay screen as paying for another car; the home tab's path
        // passes "0".
        assertEquals("1", pay.getIntent().getStringExtra("isotherpay"));
        waitFor(() -> "20.0".equals(text(pay.get(), R.id.paySelectFee1)) && "50.00".equals(text(pay.get(), R.id.tv_money)));
        // Pays from the balance: the balance screen requests a code, and the code the server sent
        // for this order is typed back.
        confirmCode(server, balanceScreen(pay.get()), null);
        next(PaySuccessActivity.class);

        // the paid plate comes back in the history picker
        other = Robolectric.buildActivity(PayForAnotherActivity.class).setup().get();
        tap(other, R.id.btn_tittle_text);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CarNoPickerDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker type = (NumberPicker) picker.findViewById(R.id.numType);
        // A down and up at five sixths of the wheel's height tap below its centre row, which a
        // NumberPicker takes as a step to the next value.
        long t = SystemClock.uptimeMillis();
        float y = type.getHeight() * 5 / 6f;
        type.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, type.getWidth() / 2f, y, 0));
        type.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, type.getWidth() / 2f, y, 0));
        // A final copy for the lambda below, because other is reassigned above.
        PayForAnotherActivity again = other;
        View wheel = picker.getWindow().getDecorView();
        // Drawing the dialog into an offscreen bitmap on each poll lets the wheel run its scroll,
        // after which the picked plate reaches the field.
        Canvas frame = new Canvas(Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            wheel.draw(frame);
            return "沪C35001".equals(text(again, R.id.editVno));
        });
        picker.dismiss();
        tap(other, R.id.btn);
        // Querying the plate that was just paid is answered with this toast.
        waitForToast("已支付");

        // A month-card plate and then a plate with no record each get their own toast.
        monthCard(server, "沪C35002");
        typePlate(other, R.id.editVno, "沪C35002");
        tap(other, R.id.btn);
        waitForToast("暂无停车费用");

        typePlate(other, R.id.editVno, "沪C35003");
        tap(other, R.id.btn);
        waitForToast("该车辆当前没有停车记录");
    }

    @Test
    public void historyOpenedAgainWithoutPick() throws Exception {
        logIn(server, "13700035002");
        topUp(server, "50");
        // Entry 1 h ago; on the pay screen only the balance is awaited, not the fee.
        server.carEnters("沪C35004", "L1", System.currentTimeMillis() - 3600000L);
        PayForAnotherActivity other = Robolectric.buildActivity(PayForAnotherActivity.class).setup().get();
        typePlate(other, R.id.editVno, "沪C35004");
        tap(other, R.id.btn);
        tap(next(ParkingInfoActivity.class).get(), R.id.btn);
        ActivityController<PaySelectActivity> pay = next(PaySelectActivity.class);
        waitFor(() -> "50.00".equals(text(pay.get(), R.id.tv_money)));
        confirmCode(server, balanceScreen(pay.get()), null);
        next(PaySuccessActivity.class);

        // no visitor plates: the picker is closed without a choice and opened again
        PayForAnotherActivity again = Robolectric.buildActivity(PayForAnotherActivity.class).setup().get();
        tap(again, R.id.btn_tittle_text);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CarNoPickerDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.dismiss();
        tap(again, R.id.btn_tittle_text);
        // The same Dialog object is awaited, so the second tap must show the dismissed dialog
        // again; the field stays empty because nothing was picked.
        waitFor(picker::isShowing);
        assertEquals("", text(again, R.id.editVno));
    }
}
