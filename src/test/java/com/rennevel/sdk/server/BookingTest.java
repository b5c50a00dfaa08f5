/*
 * Walks one user through booking a parking place at lot L3: it finds the lot and its booking
 * model, picks a free place, creates and pays a one-hour order, then checks the current booking
 * and its ground lock. Each server call goes through a manager whose listener stores the result in
 * an Answer, and the test reads it with get(). Steps depend on server state left by earlier ones.
 * The account needs a car and a balance first, and the lock and re-booking checks need the paid
 * booking. The private helpers repeat the calls that the test makes more than once.
 */
package com.rennevel.sdk.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rennevel.sdk.datas.BookModelUtil.BookModel;
import com.rennevel.sdk.datas.BookRecordUtil.BookRecord;
import com.rennevel.sdk.datas.DataUtil;
import com.rennevel.sdk.datas.ParkplaceUtil.Parkplace;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.BookManager;
import com.rennevel.sdk.managers.ParkinglotsManager;

import org.junit.Test;

/** Stall booking: bookable lots, the lot's model and free places, book and pay, the current record and its ground lock. */
public class BookingTest extends BackendTest {

    @Test
    public void bookAStallAndWorkItsLock() throws Exception {
        // Topping up 50 before ordering lets the 8-unit order be paid from the balance, leaving
        // the 42 checked later.
        signUp("13913000051");
        addCar("浙K13009");
        topUp("50");

        Answer<ParkinglotsManager.ResultParklots> lots = new Answer<>();
        new ParkinglotsManager(context).getBookableParkinglots(new ParkinglotsManager.OnParklotsInfoResultListener<ParkinglotsManager.ResultParklots>() {
            public void onParklotsInfoStart() {}
            public void onParklotsInfoResult(ParkinglotsManager.ResultParklots r) { lots.value = r; }
        });
        // Index 1 is used because the test expects L3 to be the second bookable lot in the list.
        assertEquals("L3", lots.get().data.get(1).id);
        Answer<BookManager.ResultBookModel> models = new Answer<>();
        new BookManager(context).getBookModel("L3", new BookManager.OnBookResultListener<BookManager.ResultBookModel>() {
            public void onBookStart() {}
            public void onBookResult(BookManager.ResultBookModel r) { models.value = r; }
        });
        BookModel model = models.get().data.get(0);
        // The model charges 4.0 per half hour, so the one-hour order below asks for 4.0 * 2 = 8.0.
        assertEquals(4.0, model.charge, 0);
        // The first place the server offers is booked, and its id and name are checked against the
        // booking later.
        Parkplace place = freePlaces().data.get(0);
        // Before any booking, checking the plate at L3 returns 0, so booking is allowed.
        assertEquals(0, bookState().retCode);

        // OrderStallPaySelectActivity.startPay: one hour (two half hours)
        Answer<DataUtil.ResultOrder> order = new Answer<>();
        // The amount passed is model.charge * 2, which is 8.0, and the server states it back as
        // the string "8".
        new BookManager(context).getBookOrder(role, "L3", place.pname, place.id, "浙K13009", model.charge * 2, phone, model.id,
                "1.0", place.areaname, place.name, new BookManager.OnBookResultListener<DataUtil.ResultOrder>() {
                    public void onBookStart() {}
                    public void onBookResult(DataUtil.ResultOrder r) { order.value = r; }
                });
        assertEquals("8", order.get().data.get(0).charge);
        payFromBalance(order.get().data.get(0), "6");
        // The balance drops from 50 to 50 - 8 = 42.
        assertEquals(42, balance(), 0);

        BookRecord booking = currentBooking();
        assertEquals(place.id, booking.pkloadid);
        assertEquals(place.name, booking.parkplacename);
        // A new booking starts with its lock raised (1). Lowering it with 0 and raising it again
        // with 1 shows that each call changes the state the server reports.
        assertEquals(1, booking.islock);
        assertEquals(0, lock(booking, 0).retCode);
        assertEquals(0, currentBooking().islock);
        assertEquals(0, lock(booking, 1).retCode);
        assertEquals(1, currentBooking().islock);

        // With a booking in place, checking the same plate again is refused with code 300010 and a
        // message saying the vehicle already has a booking.
        Result again = bookState();
        assertEquals(300010, again.retCode);
        assertEquals("该车辆已有预约", again.message);
        // The booked place must no longer be among the free places of L3.
        for (Parkplace p : freePlaces().data) assertFalse(p.id.equals(place.id));
        Answer<BookManager.ResultBookRecord> history = new Answer<>();
        new BookManager(context).getHistoryBookRecord(role, 0, new BookManager.OnBookResultListener<BookManager.ResultBookRecord>() {
            public void onBookStart() {}
            public void onBookResult(BookManager.ResultBookRecord r) { history.value = r; }
        });
        // The active booking does not appear on page 0 of the booking history.
        assertTrue(history.get().data.isEmpty());
    }

    /**
     * Lists the places at L3 that can still be booked, and is called both before and after
     * booking.
     */
    private BookManager.ResultParkplace freePlaces() throws InterruptedException {
        Answer<BookManager.ResultParkplace> a = new Answer<>();
        new BookManager(context).getBookableParkload("L3", new BookManager.OnBookResultListener<BookManager.ResultParkplace>() {
            public void onBookStart() {}
            public void onBookResult(BookManager.ResultParkplace r) { a.value = r; }
        });
        return a.get();
    }

    /** OrderStallDetailsActivity: checkBookState(plate, parkplace.pid). */
    private Result bookState() throws InterruptedException {
        Answer<Result> a = new Answer<>();
        new BookManager(context).checkBookState("浙K13009", "L3", new BookManager.OnBookResultListener<Result>() {
            public void onBookStart() {}
            public void onBookResult(Result r) { a.value = r; }
        });
        return a.get();
    }

    /**
     * Returns the first current booking record. List.get throws if the server returns none, so it
     * must only be called after a booking has been paid.
     */
    private BookRecord currentBooking() throws InterruptedException {
        Answer<BookManager.ResultBookRecord> a = new Answer<>();
        new BookManager(context).getCurrentBookRecord(role, new BookManager.OnBookResultListener<BookManager.ResultBookRecord>() {
            public void onBookStart() {}
            public void onBookResult(BookManager.ResultBookRecord r) { a.value = r; }
        });
        return a.get().data.get(0);
    }

    /** OpenLockClickListener (0) / CloseLockClickListener (1). */
    private Result lock(BookRecord booking, int lock) throws InterruptedException {
        Answer<Result> a = new Answer<>();
        new BookManager(context).lockParkload(booking.pkloadid, booking.id, lock, new BookManager.OnBookResultListener<Result>() {
            public void onBookStart() {}
            public void onBookResult(Result r) { a.value = r; }
        });
        return a.get();
    }
}
