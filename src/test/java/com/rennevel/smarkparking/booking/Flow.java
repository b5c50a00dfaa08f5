package com.rennevel.smarkparking.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rennevel.sdk.SdkInstance;
import com.rennevel.sdk.datas.BookRecordUtil;
import com.rennevel.sdk.datas.DataUtil;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.datas.VUMonthCardUtil;
import com.rennevel.sdk.managers.BookManager;
import com.rennevel.sdk.managers.CarsManager;
import com.rennevel.sdk.managers.MonthCardManager;
import com.rennevel.sdk.managers.RechargeManager;
import com.rennevel.smarkparking.TestUsers;
import com.rennevel.smarkparking.components.ButtonRetangle2;

import de.greenrobot.event.EventBus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import server.BackendServer;
import server.TestBackend;

/** A signed-in user of the booking tests and the steps a user takes between screens. */
final class Flow {
    final BackendServer server = TestBackend.get();
    final Context app = RuntimeEnvironment.getApplication();
    final String phone;
    String role;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** A new user with this phone, registered and signed in as the login screen does it. */
    Flow(String phone) {
        this.phone = phone;
        // the test JVM outlives each test's Application: drop the bus and the SDK bound to the last one
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        SdkInstance.release();
        SdkInstance.getInstance(app);
        role = TestUsers.logIn(server, phone, "pwd123456").id;
    }

    void addCar(String plate) {
        List<Result> got = new ArrayList<>();
        new CarsManager(app).bindUserCar(plate, role, "白色", "大众", new CarsManager.OnCarsResultListener<Result>() {
            public void onCarsStart() { }
            public void onCarsResult(Result r) { got.add(r); }
        });
        until(() -> got.size() == 1);
        assertEquals(got.get(0).message, 0, got.get(0).retCode);
    }

    /** Tops up the balance: a recharge order, paid as Alipay's notice tells the server. */
    void recharge(String amount) {
        List<DataUtil.ResultOrder> got = new ArrayList<>();
        new RechargeManager(app).createRechargeTransaction(role, phone, amount, new RechargeManager.OnRechargeResultListener<DataUtil.ResultOrder>() {
            public void onRechargeStart() { }
            public void onRechargeResult(DataUtil.ResultOrder r) { got.add(r); }
        });
        until(() -> got.size() == 1);
        server.paymentNotified(got.get(0).data.get(0).id, "支付宝");
    }

    /** A month card bought outside the screens: the order, then the payment notice. */
    void buyCard(String mcid, String plate, int months) {
        VUMonthCardUtil.Mctrans m = new VUMonthCardUtil.Mctrans();
        m.uid = role;
        m.phoneno = phone;
        m.mcid = mcid;
        m.vno = plate;
        m.month = months + "";
        List<DataUtil.ResultOrder> got = new ArrayList<>();
        new MonthCardManager(app).postMctrans(m, new MonthCardManager.OnMonthCardResultListener<DataUtil.ResultOrder>() {
            public void onMonthCardStart() { }
            public void onMonthCardResult(DataUtil.ResultOrder r) { got.add(r); }
        });
        until(() -> got.size() == 1);
        server.paymentNotified(got.get(0).data.get(0).id, "微信");
    }

    /** A stall booked outside the screens for hours: the booking order, then the payment notice. */
    void book(String pid, String place, String plate, String hours) {
        List<DataUtil.ResultOrder> got = new ArrayList<>();
        new BookManager(app).getBookOrder(role, pid, pid, place, plate, 1, phone, "bm" + pid, hours, "B1", place,
                new BookManager.OnBookResultListener<DataUtil.ResultOrder>() {
                    public void onBookStart() { }
                    public void onBookResult(DataUtil.ResultOrder r) { got.add(r); }
                });
        until(() -> got.size() == 1);
        assertEquals(got.get(0).message, 0, got.get(0).retCode);
        server.paymentNotified(got.get(0).data.get(0).id, "微信");
    }

    /** The user's running bookings as the server has them. */
    List<BookRecordUtil.BookRecord> bookings() {
        List<BookManager.ResultBookRecord> got = new ArrayList<>();
        new BookManager(app).getCurrentBookRecord(role, new BookManager.OnBookResultListener<BookManager.ResultBookRecord>() {
            public void onBookStart() { }
            public void onBookResult(BookManager.ResultBookRecord r) { got.add(r); }
        });
        until(() -> got.size() == 1);
        return got.get(0).data;
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        opened.add(c);
        return c.setup().get();
    }

    <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(app, type));
    }

    /** The screen that from started (a permission request aside), opened with the intent it was started with. */
    <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Hands the result a finished child set back to the screen that started it. */
    static void returnResult(Activity child, Activity parent) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** The user comes back to a screen: it pauses, stops and resumes. */
    void reenter(Activity a) {
        for (ActivityController<?> c : opened) if (c.get() == a) c.pause().stop().restart().start().resume();
        idle();
    }

    void close() {
        for (ActivityController<?> c : opened) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    static void until(BooleanSupplier done) {
        for (int n = 0; n < 600 && !done.getAsBoolean(); n++) idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first view under root showing exactly this text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** A tap: a ButtonRetangle2 passes it to the button inside. */
    static void click(View v) {
        (v instanceof ButtonRetangle2 ? ((ViewGroup) v).getChildAt(0) : v).performClick();
    }

    /** Asks an XListView for its next page, as a tap on its footer does. */
    static void loadMore(ListView list) {
        withText(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list), "查看更多").performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
