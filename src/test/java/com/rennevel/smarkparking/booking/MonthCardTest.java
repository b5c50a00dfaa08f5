/*
 * Drives the month-card screens end to end under Robolectric against the test backend. Each test
 * builds a Flow for a fresh phone, sets up cars, balance and cards through the SDK, then opens
 * screens and taps through them. Screens are chained with Flow.next, which opens the activity a
 * screen started using that same intent, and with Flow.returnResult, which hands a finished
 * screen's result back by hand. Network replies arrive asynchronously, so every check on loaded
 * data waits in until. The helpers at the end drive the picker dialogs, the balance payment and
 * the list rows.
 */
package com.rennevel.smarkparking.booking;

import static com.rennevel.smarkparking.booking.Flow.click;
import static com.rennevel.smarkparking.booking.Flow.returnResult;
import static com.rennevel.smarkparking.booking.Flow.text;
import static com.rennevel.smarkparking.booking.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.rennevel.sdk.datas.DataUtil;
import com.rennevel.sdk.datas.VUMonthCardUtil;
import com.rennevel.sdk.managers.MonthCardManager;
import com.rennevel.smarkparking.AppTestRunner;
import com.rennevel.smarkparking.activities.AddCarActivity;
import com.rennevel.smarkparking.activities.AddMonthCardActivity;
import com.rennevel.smarkparking.activities.MonthCardBuyRecordActivity;
import com.rennevel.smarkparking.activities.MonthPayRentSelectActivity;
import com.rennevel.smarkparking.activities.PaySuccessActivity;
import com.rennevel.smarkparking.activities.PayYuECodeActivity;
import com.rennevel.smarkparking.activities.RenewMonthCardActivity;
import com.rennevel.smarkparking.activities.RentedParkActivity;
import com.rennevel.smarkparking.activities.SelectParkActivity;
import com.rennevel.smarkparking.components.WheelView;
import com.ruilang.smarkparking.R;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My month cards, buying one, renewing it and paying for it. */
@RunWith(AppTestRunner.class)
public class MonthCardTest {
    /**
     * Set by each test; it stays null if a test fails before creating it, which close checks.
     */
    private Flow f;

    @After
    public void close() {
        // Tears down every activity the flow opened, so no screen from this test is still alive in
        // the next.
        if (f != null) f.close();
    }

    @Test
    public void buyCardAtSearchedLotWithTypeAndMonthsPaidFromBalanceShowsInMyCards() {
        f = new Flow("13700040001");
        f.addCar("沪D40001");
        // 2000 covers the 900 paid below and leaves the 1100 checked after payment.
        f.recharge("2000");
        RentedParkActivity cards = f.open(RentedParkActivity.class);
        // With no card yet, the list shows its empty layout; waiting for it also means the first
        // load has finished.
        until(() -> cards.findViewById(R.id.LlnoBR).getVisibility() == View.VISIBLE);
        cards.findViewById(R.id.btn_tittle_text).performClick();

        SelectParkActivity lots = f.next(cards, SelectParkActivity.class);
        ListView lotList = lots.findViewById(R.id.coupons_lv);
        // The server supplies three lots; the search box then narrows them to the single match at
        // once, so that count is asserted without waiting.
        until(() -> lotList.getAdapter().getCount() == 3);
        ((EditText) lots.findViewById(R.id.search_stall_et)).setText("人民");
        assertEquals(1, lotList.getAdapter().getCount());
        lotList.performItemClick(null, 0, 0);

        AddMonthCardActivity add = f.next(lots, AddMonthCardActivity.class);
        // The price appears once the lot's card types arrive; for the default type and term it is
        // 600.
        until(() -> text(add, R.id.tvRendPrice).equals("600.0元"));
        assertEquals("沪D40001", text(add, R.id.car_number_name_tv));
        add.findViewById(R.id.card_model_rl).performClick();
        // Item 1 of the type wheel is the second type, whose name is checked next.
        pick((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wheelType), 1);
        assertEquals("夜间车位", text(add, R.id.tv_space));
        add.findViewById(R.id.card_time_rl).performClick();
        months(3);
        // Three months of the picked type cost 900, that is 300 a month.
        assertEquals("900.0元", text(add, R.id.tvRendPrice));
        click(add.findViewById(R.id.month_card_pay_btn));
        // The pay screen starts only after the order request returns, so wait for the start before
        // next reads it.
        until(() -> shadowOf(add).peekNextStartedActivity() != null);

        MonthPayRentSelectActivity pay = f.next(add, MonthPayRentSelectActivity.class);
        payFromBalance(pay);
        // Results go back up the chain one screen at a time, innermost first; the lot list
        // finishes on the add screen's result.
        returnResult(pay, add);
        returnResult(add, lots);
        assertEquals(true, lots.isFinishing());
        // 2000 − 900 = 1100.
        assertEquals(1100.0, f.server.balance(f.phone), 0.001);

        // Computed from the calendar rather than as 3 × 30, since month lengths vary; the card
        // list shows whole days left.
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.now().plusMonths(3));
        until(() -> daysText(cards).equals("剩余" + days + "天"));
    }

    @Test
    public void tappedCardRenewsForPickedMonthsAndItsEndMovesOn() {
        f = new Flow("13700040002");
        f.addCar("沪D40002");
        // One month is already bought, so the card list has a row to tap and the renewal extends
        // from its end.
        f.buyCard("MC-L5-1", "沪D40002", 1);
        f.recharge("1400");
        RentedParkActivity cards = f.open(RentedParkActivity.class);
        ListView list = cards.findViewById(R.id.listRentedPark);
        // Three adapter rows: a header, the one card and a footer; position 1 is the card.
        until(() -> list.getAdapter().getCount() == 3);
        list.performItemClick(null, 1, 0);

        RenewMonthCardActivity renew = f.next(cards, RenewMonthCardActivity.class);
        // 700 is the one-month price of this card.
        until(() -> text(renew, R.id.tvRendPrice).equals("700.0元"));
        assertEquals("沪D40002", text(renew, R.id.car_number_name_tv));
        renew.findViewById(R.id.card_time_rl).performClick();
        // Two months cost 2 × 700 = 1400, exactly the recharged balance, so the balance drops to
        // 0.
        months(2);
        assertEquals("1400.0元", text(renew, R.id.tvRendPrice));
        click(renew.findViewById(R.id.month_card_pay_btn));
        MonthPayRentSelectActivity pay = f.next(renew, MonthPayRentSelectActivity.class);
        payFromBalance(pay);
        returnResult(pay, renew);
        assertEquals(true, renew.isFinishing());
        assertEquals(0, f.server.balance(f.phone), 0.001);

        // One bought month plus two renewed ones ends three months from today.
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.now().plusMonths(3));
        until(() -> daysText(cards).equals("剩余" + days + "天"));
    }

    @Test
    public void expiredCardIsMarkedAndPurchaseRecordsLoadPageByPage() {
        f = new Flow("13700040003");
        f.addCar("沪D40003");
        // Buys 21 cards, one more than the records screen's first page shows.
        for (int i = 0; i < 21; i++) f.buyCard("MC-L2-1", "沪D40003", 1);
        // Moves the card's end to two days ago, so the list marks it expired instead of counting
        // days.
        f.server.monthCardEnded("沪D40003", LocalDate.now().minusDays(2).toString());
        RentedParkActivity cards = f.open(RentedParkActivity.class);
        until(() -> daysText(cards).equals("已过期"));

        cards.findViewById(R.id.bottom_tv).performClick();
        MonthCardBuyRecordActivity records = f.next(cards, MonthCardBuyRecordActivity.class);
        ListView list = records.findViewById(R.id.buymonth_card_list);
        // The 22 rows are the header, the first 20 records and the footer; loading more adds the
        // 21st, for 23.
        until(() -> list.getAdapter().getCount() == 22);
        View row = list.getAdapter().getView(1, null, null);
        assertEquals("您的车辆沪D40003的月卡", ((TextView) row.findViewById(R.id.tv_no)).getText().toString());
        assertEquals("时长：1个月", ((TextView) row.findViewById(R.id.tvMtime)).getText().toString());
        Flow.loadMore(list);
        until(() -> list.getAdapter().getCount() == 23);
    }

    @Test
    public void carWithCardGoesToRenewCarlessUserAddsACar() {
        f = new Flow("13700040004");
        AddMonthCardActivity add = addCardAt("L2");
        // With no car bound, the car row shows a prompt instead of a plate, and tapping it leads
        // to the add-car screen.
        until(() -> text(add, R.id.car_number_name_tv).equals("请绑定车辆"));
        add.findViewById(R.id.card_car_number_rl).performClick();
        f.next(add, AddCarActivity.class);

        // The add screen above is left open; the car and card are set up through the SDK, and a
        // fresh add screen is opened.
        f.addCar("沪D40004");
        f.buyCard("MC-L2-1", "沪D40004", 1);
        AddMonthCardActivity again = addCardAt("L2");
        until(() -> text(again, R.id.tvRendPrice).equals("500.0元"));
        click(again.findViewById(R.id.month_card_pay_btn));
        // Paying for a car that already has a card finishes the add screen with a toast and starts
        // the renew screen for that car instead.
        until(again::isFinishing);
        assertEquals("该车辆已办理月卡，请续费", ShadowToast.getTextOfLatestToast());
        RenewMonthCardActivity renew = f.next(again, RenewMonthCardActivity.class);
        assertEquals("沪D40004", text(renew, R.id.car_number_name_tv));
    }

    @Test
    public void wechatAndAlipayLeaveTheOrderUnpaidAndAShortBalanceIsRefused() {
        f = new Flow("13700040005");
        f.addCar("沪D40005");
        AddMonthCardActivity add = addCardAt("L5");
        until(() -> text(add, R.id.tvRendPrice).equals("700.0元"));
        click(add.findViewById(R.id.month_card_pay_btn));
        until(() -> shadowOf(add).peekNextStartedActivity() != null);
        MonthPayRentSelectActivity pay = f.next(add, MonthPayRentSelectActivity.class);
        // The balance check needs the balance loaded, so wait for it first.
        until(() -> !text(pay, R.id.tv_money).isEmpty());
        // paySelectrl3 is the balance option; this user was never recharged, so the toast refuses
        // the 700 and no screen opens.
        pay.findViewById(R.id.paySelectrl3).performClick();
        pay.findViewById(R.id.btnStartPay).performClick();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());

        // Option 1 starts the WeChat pay entry screen; it is only checked for, never opened, so
        // the order stays unpaid.
        pay.findViewById(R.id.paySelectrl1).performClick();
        pay.findViewById(R.id.btnStartPay).performClick();
        until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals("com.ruilang.smarkparking.wxapi.WXPayEntryActivity",
                shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // Option 2 ends in the failure toast, again leaving the order unpaid.
        pay.findViewById(R.id.paySelectrl2).performClick();
        pay.findViewById(R.id.btnStartPay).performClick();
        until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        RentedParkActivity cards = f.open(RentedParkActivity.class);
        // Neither attempt paid, so the user still has no card and the empty layout shows.
        until(() -> cards.findViewById(R.id.LlnoBR).getVisibility() == View.VISIBLE);
    }

    @Test
    public void lotWithoutCardTypesOpensWithNoTypeAndNoPrice() {
        f = new Flow("13700040006");
        AddMonthCardActivity add = addCardAt("L3");
        until(() -> text(add, R.id.car_number_name_tv).equals("请绑定车辆"));
        // This lot offers no card types, so both the type and the price stay empty.
        assertEquals("", text(add, R.id.tv_space));
        assertEquals("", text(add, R.id.tvRendPrice));
    }

    @Test
    public void typesTappedBeforeTheyArriveAreListedOnTheNextTap() {
        f = new Flow("13700040007");
        // The first tap lands while the server's monitor is held, before the types have loaded;
        // the second tap, made once the price shows, must list them.
        AddMonthCardActivity add;
        synchronized (f.server) { // the server answers only after the first tap
            add = addCardAt("L1");
            add.findViewById(R.id.card_model_rl).performClick();
        }
        until(() -> text(add, R.id.tvRendPrice).equals("600.0元"));
        add.findViewById(R.id.card_model_rl).performClick();
        pick((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wheelType), 1);
        assertEquals("夜间车位", text(add, R.id.tv_space));
    }

    /** The add-card screen of lot pid, opened as the lot list opens it. */
    private AddMonthCardActivity addCardAt(String pid) {
        // The lot id doubles as the lot name here.
        Intent intent = new Intent(f.app, AddMonthCardActivity.class).putExtra("pid", pid).putExtra("pname", pid);
        return f.open(AddMonthCardActivity.class, intent);
    }

    /** The days-left text of the first card in the list. */
    private static String daysText(RentedParkActivity cards) {
        ListView list = cards.findViewById(R.id.listRentedPark);
        // Fewer than three rows means the card has not loaded yet; returning "" keeps until
        // polling.
        if (list.getAdapter().getCount() < 3) return "";
        return ((TextView) list.getAdapter().getView(1, null, null).findViewById(R.id.tvTime)).getText().toString();
    }

    /** Balance payment: the code the server sends, typed in; success opens the pay result. */
    private void payFromBalance(MonthPayRentSelectActivity pay) {
        until(() -> !text(pay, R.id.tv_money).isEmpty());
        pay.findViewById(R.id.paySelectrl3).performClick();
        pay.findViewById(R.id.btnStartPay).performClick();
        until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        PayYuECodeActivity code = f.next(pay, PayYuECodeActivity.class);
        code.findViewById(R.id.btnGetCert).performClick();
        // The code screen carries the order id in its intent; the server files the code it sends
        // under "pay" plus that id.
        String order = code.getIntent().getStringExtra("id");
        // Asking for the code is a server request, so poll until one has been issued for this
        // order.
        until(() -> f.server.lastCode(f.phone, "pay" + order) != null);
        ((EditText) code.findViewById(R.id.editCertCode)).setText(f.server.lastCode(f.phone, "pay" + order));
        click(code.findViewById(R.id.btnRegNext1));
        // A correct code finishes the code screen and starts the success screen, which next opens
        // to check it was started.
        until(code::isFinishing);
        f.next(code, PaySuccessActivity.class);
        // Only the code screen's result is returned here; the caller returns the pay screen's
        // result to that screen's own parent.
        returnResult(code, pay);
    }

    /** Drags the month picker that is showing up to n months. */
    static void months(int n) {
        // Lets the picker dialog show before it is looked up.
        Flow.idle();
        // The loop below scrolls a third of the picker's height at a time until the value reaches
        // n, relying on negative scrolls to raise the value.
        NumberPicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.numMonths);
        while (picker.getValue() < n) picker.scrollBy(0, -picker.getHeight() / 3);
    }

    /** Scrolls the wheel so that item n (0-based) sits in the selection row and lets go. */
    static void pick(WheelView wheel, int n) {
        Flow.idle();
        // The offset is the item height times n: for n = 1 it is one row height, which puts the
        // second item in the selection row.
        wheel.scrollTo(0, ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getLayoutParams().height * n);
        // The release lets the wheel settle on the row it was scrolled to and report the choice.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Four 50 ms idles give the settling time to finish before the caller reads the screen.
        for (int i = 0; i < 4; i++) Flow.idle();
    }
}
