/*
 * Drives the visitor-appointment screens under Robolectric against the test backend. Each test
 * logs a fresh account in and gets a park permitted, then walks from VisitManageActivity into the
 * add screen or into the appointment history and details screens. It taps rows, the plate
 * keyboard, the date picker and the notice wheel the way a user would. Results are checked twice:
 * once on screen labels and toasts, and once on the server through VisitTestBase's visits and
 * pictures calls. The helpers work in pairs, because a row tap opens a popup or dialog and the
 * next helper reads the latest popup or dialog and acts on it.
 */
package com.rennevel.smarkparking.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ListView;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.datas.VisitInfoUtil.VisitHistory;
import com.rennevel.sdk.managers.VisitManager;
import com.rennevel.smarkparking.activities.VisitAddActivity;
import com.rennevel.smarkparking.activities.VisitAlterActivity;
import com.rennevel.smarkparking.activities.VisitAppointmentDetailsActivity;
import com.rennevel.smarkparking.activities.VisitAppointmentHistoryActivity;
import com.rennevel.smarkparking.activities.VisitCompletedActivity;
import com.rennevel.smarkparking.activities.VisitManageActivity;
import com.rennevel.smarkparking.activities.VisitWelcomeActivity;
import com.rennevel.smarkparking.components.WheelView;
import com.rennevel.smarkparking.util.DeviceUtils;
import com.ruilang.smarkparking.R;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 44 and 45: making a visitor appointment, and the pending and overdue ones with their editing. */
public class VisitAppointmentTest extends VisitTestBase {
    /**
     * Both dates are in the yyyy-MM-dd form that LocalDate.toString gives, and the tests compare
     * them with the date label and with the start of the saved edate. They are computed once when
     * the class loads, so a run that crosses midnight sees them lag behind the clock.
     */
    static final String TODAY = LocalDate.now().toString(), TOMORROW = LocalDate.now().plusDays(1).toString();
    /**
     * new char[51] holds 51 NUL characters, and each is replaced by the same character. That gives
     * one character more than the 50 that the message field keeps.
     */
    static final String LONG = new String(new char[51]).replace('\0', '好');

    /** VisitAddActivity as a tap on the permitted park opens it. */
    private VisitAddActivity addScreen() throws InterruptedException {
        VisitManageActivity manage = manage();
        // Row 0 is the first park after the list header, and the click goes to the row's
        // visit_manage_rl layout rather than through performItemClick.
        row((ListView) manage.findViewById(R.id.visit_manage_list), 0).findViewById(R.id.visit_manage_rl).performClick();
        return follow(manage, VisitAddActivity.class);
    }

    /** Keys tapped on the plate keyboard that the plate row opened. */
    private void typePlate(String plate) {
        // Idling first runs whatever the plate row's click posted, so the latest popup window is
        // the keyboard when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        KeyboardView keys = (KeyboardView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.keyboard_view);
        for (char c : plate.toCharArray()) {
            Keyboard.Key key = null;
            // The keys are compared by label text, and a later key with the same label replaces an
            // earlier one. A character with no labelled key fails the assertion below.
            for (Keyboard.Key k : keys.getKeyboard().getKeys()) if (String.valueOf(c).equals(String.valueOf(k.label))) key = k;
            assertNotNull("no key " + c, key);
            // Touches aim at the key's centre; for example, a key at x=10 with width 40 is hit at
            // x=30, so the press cannot resolve to a neighbouring key.
            float x = key.x + key.width / 2f, y = key.y + key.height / 2f;
            // A DOWN and then an UP at the same point, 10 ms apart, is read as one tap on that
            // key.
            keys.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            keys.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    /**
     * Sets the latest dialog, which must be the DatePickerDialog that the date row opened, to the
     * given yyyy-MM-dd day and presses its positive button. DatePicker months count from 0, so a
     * March day is passed as month 2. The final idle lets the date listener's work reach the
     * screen's label.
     */
    private static void pickDate(String day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate d = LocalDate.parse(day);
        picker.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The notify wheel scrolled one row down, to "是". */
    private void notifyYes() {
        // Idling first makes sure the notice dialog is up before its wheel is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        WheelView wheel = (WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wheelType);
        // The 40 dp is converted for the test display's density with DeviceUtils.dpToPx. The
        // ACTION_UP that follows ends the gesture, and the caller then waits on note_name_tv
        // instead of asserting at once.
        wheel.scrollTo(0, DeviceUtils.dpToPx(app, 40));
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** On the message screen (VisitWelcomeActivity or VisitAlterActivity): pictures shown, text typed, pictures stepped on, saved. */
    private static void writeMessage(Activity screen, boolean enable, String text, int nextPictures) throws InterruptedException {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager);
        // No tap is made until the pager has an adapter, that is, until the pictures are in place.
        await("pictures shown", () -> pager.getAdapter() != null);
        // Only the add flow passes true, and after it the add screen shows start_using.
        // VisitAlterActivity is always called with false.
        if (enable) click(screen, R.id.btn);
        type(screen, R.id.AddVisit_et, text);
        // Each right_iv tap steps one picture on, so after n taps the saved picture is index n of
        // that type's list; for example, one tap gives pictures(1).get(1).
        for (int n = 0; n < nextPictures; n++) click(screen, R.id.right_iv);
        // btn_tittle_text saves from the title bar. With empty text it toasts matter_none and the
        // screen stays open instead of finishing.
        click(screen, R.id.btn_tittle_text);
    }

    @Test
    public void anAppointmentIsMadeWithPlateDateNoticeAndMessages() throws Exception {
        logIn("13700050011");
        permitted("L1");
        VisitAddActivity add = addScreen();
        // The add screen gets the park name as the name extra of the intent that the row tap
        // started.
        assertEquals("人民广场地下停车场", add.getIntent().getStringExtra("name"));

        click(add, R.id.add_visit_number_rl);
        typePlate("沪E30001");
        assertEquals("沪E30001", text(add, R.id.add_number_name_tv));
        click(add, R.id.add_visit_time_rl);
        pickDate(TOMORROW);
        assertEquals(TOMORROW, text(add, R.id.add_name_tv));
        click(add, R.id.add_visit_note_rl);
        notifyYes();
        // The label changes only after the wheel's choice has been handled, so the test polls for
        // it.
        await("notice chosen", () -> string(R.string.yes).equals(text(add, R.id.note_name_tv)));

        click(add, R.id.add_visit_wlecome_rl);
        // One picture step, so the welcome keeps index 1 of the type-1 list, while the farewell
        // below keeps index 0 of the type-2 list.
        writeMessage(follow(add, VisitWelcomeActivity.class), true, "欢迎光临", 1);
        assertEquals(string(R.string.start_using), text(add, R.id.wlecome_tv));
        click(add, R.id.add_visit_seedof_rl);
        writeMessage(follow(add, VisitWelcomeActivity.class), true, "一路顺风", 0);
        assertEquals(string(R.string.start_using), text(add, R.id.seedof_tv));

        click(add, R.id.btn);
        // Saving goes through the server, so the test polls until the screen finishes rather than
        // checking at once.
        await("saved", add::isFinishing);
        assertEquals(string(R.string.add_visit_succeed), toast());
        // The fresh account has only this one pending appointment, so index 0 is the appointment
        // just made.
        VisitHistory v = visits("1").get(0);
        assertEquals("沪E30001", v.vno);
        assertEquals("人民广场地下停车场", v.pklot.name);
        // Only the day part is compared, because edate may carry more than the date.
        assertTrue(v.edate.startsWith(TOMORROW));
        assertEquals(1, v.isnote);
        assertEquals(1, v.isgreetin);
        assertEquals("欢迎光临", v.greetinstr);
        assertEquals(pictures(1).get(1), v.inpicname);
        assertEquals(1, v.isgreetout);
        assertEquals("一路顺风", v.greetoutstr);
        assertEquals(pictures(2).get(0), v.outpicname);
    }

    @Test
    public void aShortPlateAPastDateAndEmptyOrLongMessagesAreRefusedAndLeavingAsksFirst() throws Exception {
        logIn("13700050012");
        permitted("L5");
        VisitAddActivity add = addScreen();
        // On an untouched screen, back finishes without a dialog.
        add.onBackPressed();
        assertTrue("nothing entered: leaves at once", add.isFinishing());

        add = addScreen();
        click(add, R.id.add_visit_number_rl);
        // Six characters, one fewer than the plate accepted in the other test, so saving is
        // refused with input_vno.
        typePlate("沪E3000");
        click(add, R.id.btn);
        assertEquals(string(R.string.input_vno), toast());
        click(add, R.id.add_visit_time_rl);
        // A past day is refused with visit_add_info, and the label stays at today.
        pickDate(LocalDate.now().minusDays(1).toString());
        assertEquals(string(R.string.visit_add_info), toast());
        assertEquals(TODAY, text(add, R.id.add_name_tv));

        click(add, R.id.add_visit_wlecome_rl);
        VisitWelcomeActivity welcome = follow(add, VisitWelcomeActivity.class);
        // An empty text makes saving toast matter_none, and the welcome screen stays open.
        writeMessage(welcome, true, "", 0);
        assertEquals(string(R.string.matter_none), toast());
        // setText still passes through the field's input filters, so the 51-character text is cut
        // to 50 before any save.
        type(welcome, R.id.AddVisit_et, LONG);
        assertEquals(50, text(welcome, R.id.AddVisit_et).length());
        assertFalse(welcome.isFinishing());
        // Nothing was saved from the welcome screen, so the add screen still shows no_start_using.
        assertEquals(string(R.string.no_start_using), text(add, R.id.wlecome_tv));

        // A plate and a date were entered, so back asks whether_modification. The positive answer
        // leaves without saving, and the pending list stays empty.
        add.onBackPressed();
        assertEquals(string(R.string.whether_modification), answer(DialogInterface.BUTTON_POSITIVE));
        assertTrue(add.isFinishing());
        assertTrue(visits("1").isEmpty());
    }

    @Test
    public void todayCanBePickedAgainForANewOrAnEditedAppointment() throws Exception {
        logIn("13700050015");
        permitted("L1");
        VisitAddActivity add = addScreen();
        click(add, R.id.add_visit_time_rl);
        pickDate(TOMORROW);
        click(add, R.id.add_visit_time_rl);
        pickDate(TODAY);
        assertEquals(TODAY, text(add, R.id.add_name_tv));

        // The appointment is made directly through VisitManager, and the history screen is then
        // opened with no extras.
        appointment("L1", "沪E40004", "欢迎");
        VisitAppointmentDetailsActivity details = details(open(VisitAppointmentHistoryActivity.class, null));
        click(details, R.id.add_visit_time_rl);
        pickDate(TOMORROW);
        click(details, R.id.add_visit_time_rl);
        // Today, picked after tomorrow, must not be refused as a past day on the details screen
        // either.
        pickDate(TODAY);
        assertEquals(TODAY, text(details, R.id.add_name_tv));
    }

    /** An appointment made as VisitAddActivity's save makes it, with a welcome message and no farewell. */
    private void appointment(String pid, String vno, String welcome) throws InterruptedException {
        // Only the fields the tests read back are set: uid is the logged-in user's id, edate is
        // today, and the welcome is on with picture 0 of type 1. The farewell fields are left
        // unset.
        VisitHistory h = new VisitHistory();
        h.pid = pid;
        h.uid = role;
        h.edate = TODAY;
        h.vno = vno;
        h.isgreetin = 1;
        h.greetinstr = welcome;
        h.inpicname = pictures(1).get(0);
        // Answer turns the listener's callback into a value that get waits for.
        Answer<Result> a = new Answer<>();
        new VisitManager(app).PostVisitNotes(h, new VisitManager.OnVisitManageResultListener<Result>() {
            public void onVisitManageResult(Result r) { a.value = r; }
            public void onVisitManageStart() {}
        });
        // The tests treat retCode 0 as success.
        assertEquals(0, a.get().retCode);
    }

    /** VisitAppointmentDetailsActivity as a tap on the first pending appointment opens it. */
    private VisitAppointmentDetailsActivity details(VisitAppointmentHistoryActivity history) throws InterruptedException {
        // The details helper waits for the pending list to fill, then clicks its first row.
        // Position and id 1 count one header row in front, matching row(list, 0).
        ListView list = (ListView) history.findViewById(R.id.lv_Ongoing);
        await("appointments listed", () -> rows(list) > 0);
        list.performItemClick(row(list, 0), 1, 1);
        return follow(history, VisitAppointmentDetailsActivity.class);
    }

    @Test
    public void pendingAndOverdueAppointmentsAreListedAndAPendingOneIsEdited() throws Exception {
        logIn("13700050013");
        permitted("L4");
        // Two appointments are made at L4. The second car then enters, so only 沪E40001 stays
        // pending and 沪E40002 moves to the overdue list.
        appointment("L4", "沪E40001", "欢迎");
        appointment("L4", "沪E40002", "欢迎");
        server.carEnters("沪E40002", "L4");

        VisitManageActivity manage = manage();
        click(manage, R.id.bottom_tv);
        VisitAppointmentHistoryActivity history = follow(manage, VisitAppointmentHistoryActivity.class);
        // The details screen opened here is kept while the overdue screen is visited, and the test
        // comes back to it for the edit.
        VisitAppointmentDetailsActivity details = details(history);
        ListView pending = (ListView) history.findViewById(R.id.lv_Ongoing);
        assertEquals(1, rows(pending));
        assertEquals("南京东路步行街停车场", text(row(pending, 0), R.id.item_text_park));
        assertEquals("沪E40001", text(details, R.id.add_number_name_tv));
        assertEquals(TODAY, text(details, R.id.add_name_tv));
        assertEquals(string(R.string.start_using), text(details, R.id.wlecome_tv));
        assertEquals(string(R.string.no_start_using), text(details, R.id.seedof_tv));

        // The title button opens VisitCompletedActivity, whose list reuses the lv_Ongoing id.
        click(history, R.id.btn_tittle_text);
        VisitCompletedActivity overdue = follow(history, VisitCompletedActivity.class);
        ListView done = (ListView) overdue.findViewById(R.id.lv_Ongoing);
        await("overdue listed", () -> rows(done) == 1);
        assertEquals("您的来访车辆沪E40002的来访信息", text(row(done, 0), R.id.tv_no));

        click(details, R.id.add_visit_time_rl);
        pickDate(TOMORROW);
        // Back after a date change asks whether_modification, and the negative answer keeps the
        // screen open with the change still in place.
        details.onBackPressed();
        assertEquals(string(R.string.whether_modification), answer(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(details.isFinishing());

        click(details, R.id.add_visit_wlecome_rl);
        VisitAlterActivity alter = follow(details, VisitAlterActivity.class);
        // Two picture steps, so the saved welcome picture is index 2.
        writeMessage(alter, false, "欢迎再来", 2);
        assertTrue(alter.isFinishing());
        click(details, R.id.btn);
        await("saved", details::isFinishing);
        assertEquals(string(R.string.alter_visit_succeed), toast());
        // There is still one pending record, so the edit changed it in place.
        List<VisitHistory> left = visits("1");
        assertEquals(1, left.size());
        assertTrue(left.get(0).edate.startsWith(TOMORROW));
        assertEquals("欢迎再来", left.get(0).greetinstr);
        assertEquals(pictures(1).get(2), left.get(0).inpicname);
    }

    @Test
    public void leavingAnEditedAppointmentAsksAndGivingUpKeepsItAndMessagesAreChecked() throws Exception {
        logIn("13700050014");
        permitted("L1");
        appointment("L1", "沪E40003", "欢迎");
        VisitAppointmentDetailsActivity details = details(open(VisitAppointmentHistoryActivity.class, null));
        // Back on an unchanged details screen finishes it at once.
        details.onBackPressed();
        assertTrue("unchanged: leaves at once", details.isFinishing());

        // The screen is opened again, because the first details screen has finished.
        details = details(open(VisitAppointmentHistoryActivity.class, null));
        click(details, R.id.add_visit_wlecome_rl);
        VisitAlterActivity alter = follow(details, VisitAlterActivity.class);
        writeMessage(alter, false, "", 0);
        assertEquals(string(R.string.matter_none), toast());
        type(alter, R.id.AddVisit_et, LONG);
        assertEquals(50, text(alter, R.id.AddVisit_et).length());
        // A valid text finishes the alter screen. The server keeps the old welcome until details
        // is saved, and the last check shows this.
        writeMessage(alter, false, "改了", 0);
        details.onBackPressed();
        // The positive answer leaves without saving, so the changed message is dropped.
        assertEquals(string(R.string.whether_modification), answer(DialogInterface.BUTTON_POSITIVE));
        assertTrue(details.isFinishing());
        assertEquals("欢迎", visits("1").get(0).greetinstr);
    }
}
