/*
 * Tests the vehicle screens one activity at a time. ChargeCarActivity, AddCarActivity,
 * CarBrandActivity and VerifyCarActivity are built directly, and the hand-offs between them are
 * checked through the intents each one starts; where a result flows back, it is delivered by hand.
 * Cars and their verification state are prepared through the SDK helpers and the backend. The
 * tests then tap rows, long-press, type plates on the plate keyboard, touch the brand side bar and
 * answer dialogs through latestAlert, ok and message.
 */
package com.rennevel.smarkparking.home;

import static com.rennevel.smarkparking.home.HomeTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rennevel.smarkparking.AppTestRunner;
import com.rennevel.smarkparking.activities.AddCarActivity;
import com.rennevel.smarkparking.activities.CarBrandActivity;
import com.rennevel.smarkparking.activities.ChargeCarActivity;
import com.rennevel.smarkparking.activities.VerifyCarActivity;
import com.ruilang.smarkparking.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import server.TestBackend;

/** Vehicle list (ChargeCarActivity), adding a car with the plate keyboard and brand picker, verifying it with photos. */
@RunWith(AppTestRunner.class)
public class VehiclesTest {
    /**
     * Taken fresh before each test. approveVehicle accepts or rejects a car's submitted photos on
     * it.
     */
    private BackendServer server;

    @Before
    public void backend() {
        server = TestBackend.get();
    }

    /** The support AlertDialog on screen, if any. */
    private static AlertDialog latestAlert() {
        // Scans newest first and returns the first support AlertDialog still showing, or null;
        // dialogs that were already dismissed are skipped.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()) return (AlertDialog) shown.get(i);
        return null;
    }

    /** Taps the dialog's OK button (AlertController delivers it through the main looper). */
    private static void ok(AlertDialog d) throws InterruptedException {
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(50);
    }

    private static String message(AlertDialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Consumes the next started intent and checks that it targets the given screen. Each call
     * looks at the next intent, so calls must follow the order in which the screen started them.
     */
    private static Intent started(Activity a, Class<?> screen) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull(i);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    private static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.listChargeCars);
    }

    private static View row(Activity a, int i) {
        ListView l = list(a);
        // Builds the row afresh from the adapter with no view to reuse, so it reflects the
        // adapter's current data whether or not the ListView has laid it out.
        return l.getAdapter().getView(i, null, l);
    }

    /** Taps the plate field and types plate on the plate keyboard, key by key. */
    private static void typePlate(Activity addCar, String plate) throws InterruptedException {
        // Tapping the field opens the plate keyboard in a popup window. 100 ms of looper time lets
        // it show before it is looked up.
        addCar.findViewById(R.id.editVno).performClick();
        idle(100);
        KeyboardView keys = (KeyboardView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.keyboard_view);
        String provinces = str(R.string.province);
        for (char c : plate.toCharArray()) {
            // A province character is looked up at code 401 plus its index in the province string;
            // any other character at its own char code, e.g. 'A' at 65 and '8' at 56.
            int code = provinces.indexOf(c) >= 0 ? 401 + provinces.indexOf(c) : c;
            Keyboard.Key key = null;
            // The last key whose first code matches wins. If none matches, the test fails naming
            // the character.
            for (Keyboard.Key k : keys.getKeyboard().getKeys()) if (k.codes[0] == code) key = k;
            assertNotNull("no key " + c + " on this layout", key);
            // Touches the key's centre, shifted by the view's padding so the point lands on the
            // key inside the view.
            float x = key.x + key.width / 2f + keys.getPaddingLeft(), y = key.y + key.height / 2f + keys.getPaddingTop();
            long t = SystemClock.uptimeMillis();
            keys.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            // Down, then up 50 ms later at the same point: a tap rather than a long press.
            keys.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    private static AddCarActivity addCar(String plate, String brand) throws Exception {
        // Sets the brand text directly instead of going through the picker, then taps add. Callers
        // check the toast or dialog that follows.
        AddCarActivity a = Robolectric.buildActivity(AddCarActivity.class).setup().get();
        typePlate(a, plate);
        ((TextView) a.findViewById(R.id.tvBrand)).setText(brand);
        click(a.findViewById(R.id.btnAddCar));
        return a;
    }

    @Test
    public void listShowsStatesReloadsOnResumeAndOpensVerificationForUnverifiedCars() throws Exception {
        logIn(server, "13700010011");
        // 80111 gets no photos, 80112 waits for a decision, and 80113 is rejected.
        bind("沪A80111");
        bind("沪A80112");
        bind("沪A80113");
        submitPhotos("沪A80112");
        submitPhotos("沪A80113");
        server.approveVehicle("沪A80113", false);
        ActivityController<ChargeCarActivity> screen = Robolectric.buildActivity(ChargeCarActivity.class).setup();
        ChargeCarActivity a = screen.get();
        waitFor(() -> list(a).getAdapter().getCount() == 3);
        // Rows keep binding order. A car without photos shows an empty state text.
        assertEquals("沪A•80111", text(row(a, 0), R.id.item_vno));
        assertEquals("", text(row(a, 0), R.id.tvState));
        assertEquals(str(R.string.confirming), text(row(a, 1), R.id.tvState));
        assertEquals(str(R.string.not_pass), text(row(a, 2), R.id.tvState));

        // A car awaiting a decision opens nothing. Rejected and never-verified cars open
        // VerifyCarActivity with the plate as an extra.
        row(a, 1).findViewById(R.id.ll).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        row(a, 2).findViewById(R.id.ll).performClick();
        assertEquals("沪A80113", started(a, VerifyCarActivity.class).getStringExtra("vno"));
        row(a, 0).findViewById(R.id.ll).performClick();
        assertEquals("沪A80111", started(a, VerifyCarActivity.class).getStringExtra("vno"));

        // The approval happens on the server only. Pause and resume reload the list, and the wait
        // covers both the reload and the new state text.
        server.approveVehicle("沪A80112", true);
        screen.pause().resume();
        waitFor(() -> list(a).getAdapter().getCount() == 3
                && str(R.string.then_approve).equals(text(row(a, 1), R.id.tvState)));
    }

    @Test
    public void longPressDeletesButNotWhileConfirmingAndAddIsRefusedAtThreeCars() throws Exception {
        logIn(server, "13700010012");
        bind("沪A80121");
        bind("沪A80122");
        bind("沪A80123");
        submitPhotos("沪A80122");
        ChargeCarActivity a = Robolectric.buildActivity(ChargeCarActivity.class).setup().get();
        waitFor(() -> list(a).getAdapter().getCount() == 3);
        // The title button adds a car, but at three cars it is refused with a hint and starts
        // nothing.
        a.findViewById(R.id.btn_tittle_text).performClick();
        assertEquals(str(R.string.hint_binding_car), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // A car awaiting verification cannot be deleted: only a toast appears, no confirmation
        // dialog.
        row(a, 1).findViewById(R.id.ll).performLongClick();
        assertEquals(str(R.string.confirming_not_delete), ShadowToast.getTextOfLatestToast());
        assertNull(latestAlert());

        row(a, 0).findViewById(R.id.ll).performLongClick();
        AlertDialog confirm = latestAlert();
        assertEquals(str(R.string.delete_car_record), message(confirm));
        // Confirming deletes the car on the server; the list drops to two rows and a success toast
        // follows.
        ok(confirm);
        waitFor(() -> list(a).getAdapter().getCount() == 2);
        assertEquals(str(R.string.delete_car_succeed), ShadowToast.getTextOfLatestToast());
        // Binding the deleted plate again returns retcode 0, so the server has freed it.
        assertEquals(0, bind("沪A80121"));

        // The screen is not resumed after that bind and still lists two rows, and the title button
        // now opens AddCarActivity.
        a.findViewById(R.id.btn_tittle_text).performClick();
        started(a, AddCarActivity.class);
    }

    @Test
    public void addCarWithPlateKeyboardAndBrandPickerThenOfferVerification() throws Exception {
        logIn(server, "13700010021");
        ActivityController<ChargeCarActivity> screen = Robolectric.buildActivity(ChargeCarActivity.class).setup();
        ChargeCarActivity cars = screen.get();
        // With no cars, btnExit is shown once the list has loaded, and it opens AddCarActivity.
        waitFor(() -> cars.findViewById(R.id.btnExit).getVisibility() == View.VISIBLE);
        click(cars.findViewById(R.id.btnExit));
        Intent add = started(cars, AddCarActivity.class);
        // Built from the very intent that ChargeCarActivity started, so it sees the same extras.
        AddCarActivity a = Robolectric.buildActivity(AddCarActivity.class, add).setup().get();
        typePlate(a, "沪A80211");
        assertEquals("沪A80211", text(a.getWindow().getDecorView(), R.id.editVno));

        a.findViewById(R.id.tvBrand).performClick();
        CarBrandActivity brands = Robolectric.buildActivity(CarBrandActivity.class, started(a, CarBrandActivity.class)).setup().get();
        ListView names = (ListView) brands.findViewById(R.id.list_students);
        View bar = brands.findViewById(R.id.sidrbar);
        long t = SystemClock.uptimeMillis();
        // Touches the middle of the second of 27 equal bands of the side bar (1.5/27 of its
        // height). The letter shown is expected to be B, and after 100 ms the list starts at
        // position 2.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() * 1.5f / 27, 0));
        assertEquals("B", text(brands.getWindow().getDecorView(), R.id.dialog));
        idle(100);
        assertEquals(2, names.getFirstVisiblePosition());
        ((EditText) brands.findViewById(R.id.search_student)).setText("本");
        assertEquals(2, names.getAdapter().getCount()); // and "其他" at the foot
        View honda = names.getAdapter().getView(0, null, names);
        // Choosing a row finishes the picker, and the add screen shows the chosen brand.
        honda.findViewById(R.id.icRl).performClick();
        assertTrue(brands.isFinishing());
        assertEquals("本田", text(a.getWindow().getDecorView(), R.id.tvBrand));

        // Adding succeeds and a dialog appears. OK opens VerifyCarActivity with plate and brand,
        // finishes the add screen and sets result code 1.
        click(a.findViewById(R.id.btnAddCar));
        waitFor(() -> latestAlert() != null);
        ok(latestAlert());
        Intent verify = started(a, VerifyCarActivity.class);
        assertEquals("沪A80211", verify.getStringExtra("vno"));
        assertEquals("本田", verify.getStringExtra("brand"));
        assertTrue(a.isFinishing());
        assertEquals(1, shadowOf(a).getResultCode());

        // Delivers result 1 for the add intent to the list screen, then pauses and resumes it so
        // the list reloads and shows the new car with its brand.
        shadowOf(cars).receiveResult(add, 1, null);
        screen.pause().resume();
        waitFor(() -> list(cars).getAdapter().getCount() == 1);
        assertEquals("沪A•80211", text(row(cars, 0), R.id.item_vno));
        assertEquals("本田", text(row(cars, 0), R.id.item_brand));
    }

    @Test
    public void shortPlatesAndPlatesOfOthersAreRefused() throws Exception {
        // Another account binds two plates and gets the first one verified. The test then logs in
        // as a second user who tries to add them.
        logIn(server, "13700010023");
        bind("沪A80231");
        bind("沪A80232");
        submitPhotos("沪A80231");
        server.approveVehicle("沪A80231", true);
        logIn(server, "13700010022");

        // Seven characters are refused locally with a toast, and no dialog appears even after 500
        // ms.
        addCar("沪A8023", "宝马");
        assertEquals(str(R.string.input_car_number), ShadowToast.getTextOfLatestToast());
        idle(500);
        assertNull(latestAlert());

        // For a plate verified for another user, the dialog names the plate and OK just closes the
        // add screen.
        AddCarActivity verified = addCar("沪A80231", "宝马");
        waitFor(() -> latestAlert() != null);
        assertEquals("沪A80231" + str(R.string.bind_info), message(latestAlert()));
        ok(latestAlert());
        assertTrue(verified.isFinishing());
        assertNull(shadowOf(verified).getNextStartedActivity());

        // For a plate bound but not verified elsewhere, OK opens VerifyCarActivity for that plate.
        AddCarActivity taken = addCar("沪A80232", "宝马");
        waitFor(() -> latestAlert() != null);
        assertEquals("沪A80232" + str(R.string.find_car), message(latestAlert()));
        ok(latestAlert());
        assertEquals("沪A80232", started(taken, VerifyCarActivity.class).getStringExtra("vno"));
    }

    private static byte[] png() {
        // A real 40×30 PNG, so the screen can decode whatever the content resolver hands it.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void verifyUploadsLicenceThenCarPhotoAndRetriesAfterAFailure() throws Exception {
        logIn(server, "13700010031");
        bind("沪A80311");
        Intent start = new Intent(app(), VerifyCarActivity.class).putExtra("vno", "沪A80311").putExtra("brand", "大众");
        VerifyCarActivity a = Robolectric.buildActivity(VerifyCarActivity.class, start).setup().get();
        assertEquals("沪A•80311", text(a.getWindow().getDecorView(), R.id.tv1));
        click(a.findViewById(R.id.btnVerifyCar));
        // With nothing picked yet, verification asks for the licence photo first.
        assertEquals(str(R.string.driving_license_pic), ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.imgLicense).performClick();
        // Item 0 of the source dialog is the camera; item 1, used below, is the gallery.
        latestAlert().getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes to the Uri passed in EXTRA_OUTPUT, so the PNG is served there and the
        // result carries no data.
        shadowOf(a.getContentResolver()).registerInputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new ByteArrayInputStream(png()));
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        click(a.findViewById(R.id.btnVerifyCar));
        assertEquals(str(R.string.car_pic), ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.imgCar).performClick();
        latestAlert().getListView().performItemClick(null, 1, 1);
        Intent gallery = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(a.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png()));
        // A gallery pick returns its Uri in the result data.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));

        // Offline the upload fails: the failure dialog appears and the server has nothing to
        // approve yet.
        online(false);
        click(a.findViewById(R.id.btnVerifyCar));
        waitFor(() -> latestAlert() != null);
        assertTrue(message(latestAlert()).startsWith("车辆照片上传失败"));
        assertFalse(server.approveVehicle("沪A80311", true));
        // The network is back before OK. Confirming the dialog then retries, the uploads go
        // through, the screen finishes with a success toast and the car can be approved.
        online(true);
        ok(latestAlert());
        waitFor(a::isFinishing);
        assertEquals(str(R.string.uploading_succeed), ShadowToast.getTextOfLatestToast());
        assertTrue(server.approveVehicle("沪A80311", true));
    }
}
