/*
 * Walks the stall-booking screens under Robolectric against the test backend. Flow creates a
 * signed-in user for each test and sets up cars, balance and bookings through the SDK. The first
 * test books a stall from lot search through balance payment and checks the booking list. The
 * second drives the lock buttons, the paged records and the back-press confirmation. The third
 * checks the stall map's drawings, sizes and free count before and after a pull to refresh. Checks
 * on loaded data wait with until, while confirm and the MonthCardTest picker helpers drive the
 * dialogs.
 */
package com.rennevel.smarkparking.booking;

import static com.rennevel.smarkparking.booking.Flow.click;
import static com.rennevel.smarkparking.booking.Flow.returnResult;
import static com.rennevel.smarkparking.booking.Flow.text;
import static com.rennevel.smarkparking.booking.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennevel.sdk.datas.ParkplaceUtil;
import com.rennevel.smarkparking.AppTestRunner;
import com.rennevel.smarkparking.activities.MapDemoActivity;
import com.rennevel.smarkparking.activities.OrderStallActivity;
import com.rennevel.smarkparking.activities.OrderStallBuyRecordActivity;
import com.rennevel.smarkparking.activities.OrderStallDetailsActivity;
import com.rennevel.smarkparking.activities.OrderStallPaySelectActivity;
import com.rennevel.smarkparking.activities.PaySuccessActivity;
import com.rennevel.smarkparking.activities.PayYuECodeOrderActivity;
import com.rennevel.smarkparking.activities.SelectBookableParkplaceActivity;
import com.rennevel.smarkparking.activities.SelectParkOrderStallActivity;
import com.rennevel.smarkparking.components.WheelView;
import com.ruilang.smarkparking.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.support.v7.app.AlertDialog;

/** Booking a stall, the booking list with its lock, the records and the stall map. */
@RunWith(AppTestRunner.class)
public class StallBookingTest {
    /**
     * Null when a test fails before creating it; close skips it then.
     */
    private Flow f;

    @After
    public void close() {
        if (f != null) f.close();
    }

    @Test
    public void bookSearchedLotCarStallAndHalfHoursPaidFromBalanceThenListed() {
        f = new Flow("13700040011");
        f.addCar("沪D40011");
        // 100 covers the 15 paid below and leaves 85.
        f.recharge("100");
        OrderStallActivity list = f.open(OrderStallActivity.class);
        until(() -> list.findViewById(R.id.LlnoBR).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.btn_tittle_text).performClick();

        SelectParkOrderStallActivity lots = f.next(list, SelectParkOrderStallActivity.class);
        ListView lotList = lots.findViewById(R.id.coupons_lv);
        // The server supplies two bookable lots; the search then narrows them to one at once,
        // without waiting.
        until(() -> lotList.getAdapter().getCount() == 2);
        ((EditText) lots.findViewById(R.id.search_stall_et)).setText("人民");
        assertEquals(1, lotList.getAdapter().getCount());
        lotList.performItemClick(null, 0, 0);

        OrderStallDetailsActivity details = f.next(lots, OrderStallDetailsActivity.class);
        // The stall field fills once the details load; the defaults then show this user's one car
        // and 5.0 for the default 30 minutes.
        until(() -> !text(details, R.id.car_stall_tv).isEmpty());
        assertEquals("沪D40011", text(details, R.id.tv_number));
        assertEquals("5.0", text(details, R.id.tvRendPrice));
        assertEquals("30分钟", text(details, R.id.time_name_tv));
        details.findViewById(R.id.car_stall_tv).performClick();
        SelectBookableParkplaceActivity places = f.next(details, SelectBookableParkplaceActivity.class);
        ListView placeList = places.findViewById(R.id.list_students);
        until(() -> placeList.getAdapter() != null);
        ((EditText) places.findViewById(R.id.search_student)).setText("B");
        int row = 0;
        while (!((ParkplaceUtil.Parkplace) placeList.getAdapter().getItem(row)).name.equals("140")) row++;
        placeList.getAdapter().getView(row, null, placeList).findViewById(R.id.icRl).performClick();
        // Picking a stall finishes the picker and writes floor and stall into the details screen.
        assertTrue(places.isFinishing());
        assertEquals("B1-140", text(details, R.id.car_stall_tv));
        details.findViewById(R.id.time_name_tv).performClick();
        // Item 2 of the time wheel is 1 hour 30 minutes, three half hours: 3 × 5.0 = 15.0.
        MonthCardTest.pick((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wheelType), 2);
        assertEquals("15.0", text(details, R.id.tvRendPrice));
        assertEquals("1小时30分钟", text(details, R.id.time_name_tv));
        click(details.findViewById(R.id.month_card_pay_btn));
        // The pay tap opens a confirmation alert; confirm returns null until its OK button shows.
        until(() -> confirm() != null);
        confirm().performClick();
        // Lets the start of the pay screen run before next looks for it.
        Flow.idle();

        OrderStallPaySelectActivity pay = f.next(details, OrderStallPaySelectActivity.class);
        assertEquals("15.0", text(pay, R.id.paySelectFee1));
        // The fee is there at once, but the balance is loaded, so it is waited for.
        until(() -> text(pay, R.id.tv_money).equals("100.0"));
        // Option 2 ends in the failure toast and leaves the order unpaid, so balance payment can
        // still be chosen.
        pay.findViewById(R.id.paySelectrl2).performClick();
        pay.findViewById(R.id.btnStartPay).performClick();
        until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        pay.findViewById(R.id.paySelectrl3).performClick();
        pay.findViewById(R.id.btnStartPay).performClick();
        PayYuECodeOrderActivity code = f.next(pay, PayYuECodeOrderActivity.class);
        code.findViewById(R.id.btnGetCert).performClick();
        // The order id is read from the code screen's field; the server files its code under "pay"
        // plus that id.
        until(() -> f.server.lastCode(f.phone, "pay" + orderOf(code)) != null);
        ((EditText) code.findViewById(R.id.editCertCode)).setText(f.server.lastCode(f.phone, "pay" + orderOf(code)));
        click(code.findViewById(R.id.btnRegNext1));
        until(code::isFinishing);
        f.next(code, PaySuccessActivity.class);
        // Results go back one screen at a time, innermost first, until the lot list finishes on
        // the details screen's result.
        returnResult(code, pay);
        returnResult(pay, details);
        returnResult(details, lots);
        assertTrue(lots.isFinishing());
        // 100 − 15 = 85.
        assertEquals(85, f.server.balance(f.phone), 0.001);

        // The list reloads when it comes back to the front, which is how the new booking appears
        // in it.
        f.reenter(list);
        ListView rows = list.findViewById(R.id.listRentedPark);
        // The three rows are a header, one booking and a footer.
        until(() -> rows.getAdapter().getCount() == 3);
        View booked = rows.getAdapter().getView(1, null, rows);
        assertEquals("沪D40011", ((TextView) booked.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("B1-140", ((TextView) booked.findViewById(R.id.tvVno)).getText().toString());
        // The server holds 1 hour 30 minutes as 1.5 hours.
        assertEquals("1.5", f.bookings().get(0).duration);
    }

    @Test
    public void lockOpensAndClosesByHandRecordsPageAndBackAsksBeforeStopping() {
        f = new Flow("13700040012");
        f.addCar("沪D40012");
        // Each booking is ended right after it is paid, so only the booking made below is still
        // running.
        for (int i = 0; i < 21; i++) {
            f.book("L1", "L1-210", "沪D40012", "0.5");
            f.server.bookingEnds("沪D40012");
        }
        f.book("L1", "L1-220", "沪D40012", "2");
        OrderStallActivity list = f.open(OrderStallActivity.class);
        ListView rows = list.findViewById(R.id.listRentedPark);
        until(() -> rows.getAdapter().getCount() == 3);
        View row = rows.getAdapter().getView(1, null, rows);
        // The row shows the running booking, not the ended ones.
        assertEquals("B1-220", ((TextView) row.findViewById(R.id.tvVno)).getText().toString());
        row.findViewById(R.id.tvOpenLock).performClick();
        until(() -> "地锁开启成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server's islock reads 0 after opening and 1 after closing.
        assertEquals(0, f.bookings().get(0).islock);
        // While the lock is open, the row's image carries an animation.
        assertNotNull(row.findViewById(R.id.imgAnim).getAnimation());
        row.findViewById(R.id.tvCloseLock).performClick();
        until(() -> "地锁关闭成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, f.bookings().get(0).islock);

        list.findViewById(R.id.bottom_tv).performClick();
        OrderStallBuyRecordActivity records = f.next(list, OrderStallBuyRecordActivity.class);
        ListView history = records.findViewById(R.id.buymonth_card_list);
        // Header, the first 20 of the 21 ended bookings and footer; loading more adds the 21st.
        until(() -> history.getAdapter().getCount() == 22);
        View first = history.getAdapter().getView(1, null, history);
        // The first record is one of the ended bookings at stall 210.
        assertEquals("B1-210", ((TextView) first.findViewById(R.id.tvStall)).getText().toString());
        Flow.loadMore(history);
        until(() -> history.getAdapter().getCount() == 23);

        // Brings the list back to the front before pressing back, as a user returning from the
        // records would.
        f.reenter(list);
        list.onBackPressed();
        // Back asks first; the negative button keeps the list open.
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        ((AlertDialog) ask).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Flow.idle();
        assertFalse(list.isFinishing());
        list.onBackPressed();
        // The positive button agrees, and the list finishes.
        confirm().performClick();
        Flow.idle();
        assertTrue(list.isFinishing());
    }

    @Test
    // real bitmap densities: on xhdpi the arrow strips are 24dp wide, half a stall cell
    @Config(qualifiers = "xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void stallMapShowsSensorStatesAndFreeCountsAndRefreshesOnPull() {
        f = new Flow("13700040013");
        f.addCar("沪D40013");
        MapDemoActivity map = f.open(MapDemoActivity.class);
        until(() -> car(map, "250") == R.mipmap.redcar1 && !sign(map).isEmpty());
        assertEquals(0, car(map, "230"));
        View cell = ((View) Flow.withText(map.findViewById(R.id.scrollView), "250").getParent());
        // On xhdpi the density is 2, so a 48 dp cell is 96 px wide.
        assertEquals(Math.round(48 * map.getResources().getDisplayMetrics().density), cell.getWidth());
        View row = (View) map.findViewById(R.id.iv1).getParent();
        // Column ll1 must start at or right of the row's left edge, and iv1 must end within the
        // row's width.
        assertTrue("the columns side by side in the scrolled row", map.findViewById(R.id.ll1).getLeft() >= 0 && map.findViewById(R.id.iv1).getRight() <= row.getWidth());
        assertTrue("each sign's cell within its strip", ((ViewGroup) map.findViewById(R.id.iv)).getChildAt(0).findViewById(R.id.rl).getWidth() <= map.findViewById(R.id.iv).getWidth());
        // Read before booking, so the count after the refresh can be checked as one less.
        int free = Integer.parseInt(sign(map));
        // Booked through the SDK, so only a refresh can bring it onto the map.
        f.book("L1", "L1-230", "沪D40013", "1");

        View pull = map.findViewById(R.id.pr);
        // the header's spinner goes on animating after the refresh: frames on the clock, not at once
        ShadowChoreographer.setPaused(true);
        // Each pair is an action and a y position: down at 300, a small move to 310, a long drag
        // to 900, then release there.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 310}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
            // Each event gets a 50 ms idle, so the view handles the events as a drag over time.
            Flow.idle();
        }
        // After the refresh, stall 230 shows a car drawable and the sign counts one free stall
        // fewer.
        until(() -> car(map, "230") == R.mipmap.redcar && sign(map).equals(free - 1 + ""));
    }

    /** The car drawn on the stall labelled number, 0 for none. */
    private static int car(MapDemoActivity map, String number) {
        // The label's parent is the stall cell; its img1 holds the car.
        ImageView car = ((View) Flow.withText(map.findViewById(R.id.scrollView), number).getParent()).findViewById(R.id.img1);
        // The shadow gives the resource the drawable was made from, so the check compares resource
        // ids.
        return car.getDrawable() == null ? 0 : shadowOf(car.getDrawable()).getCreatedFromResId();
    }

    /** The free count on sign board 7 (stalls 201 to 240). */
    private static String sign(MapDemoActivity map) {
        return ((TextView) ((ViewGroup) map.findViewById(R.id.iv)).getChildAt(0).findViewById(R.id.tv1)).getText().toString();
    }

    /** The OK button of the alert showing now, if any. */
    static View confirm() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // Only a showing AlertDialog counts; any other dialog has no OK button to press.
        View ok = d instanceof AlertDialog && d.isShowing() ? ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE) : null;
        // A hidden button counts as none, so until keeps polling.
        return ok != null && ok.getVisibility() == View.VISIBLE ? ok : null;
    }

    private static String orderOf(PayYuECodeOrderActivity code) {
        // Reads the code screen's private id field, the id of the order being paid.
        return org.robolectric.util.ReflectionHelpers.getField(code, "id");
    }
}
