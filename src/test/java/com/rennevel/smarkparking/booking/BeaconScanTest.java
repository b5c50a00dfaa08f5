/*
 * Tests that the beacon scan service unlocks a stall only for the user's own booking. Two accounts
 * each book a stall in lot L3, and the user then opens the booking screen, which must start the
 * scan service. The test drives that service through a Robolectric controller and waits until it
 * registers a scan callback. It then feeds the callbacks a built iBeacon advertisement on the
 * service's own scan thread and checks the toasts and each booking's lock state.
 */
package com.rennevel.smarkparking.booking;

import static com.rennevel.smarkparking.booking.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.rennevel.smarkparking.AppTestRunner;
import com.rennevel.smarkparking.activities.OrderStallActivity;
import com.rennevel.smarkparking.bluetooth.DeviceScanService;

import java.nio.ByteBuffer;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowToast;

/** The scan service opens the lock of a booking whose beacon it sees, and only that one. */
@RunWith(AppTestRunner.class)
public class BeaconScanTest {
    /**
     * The beacon UUID of lot L3 that the advertisement carries.
     */
    private static final String L3_BEACON = "FDA50693-A4E2-4FB1-AFCF-C6EB07647825";
    private Flow f;
    private ServiceController<DeviceScanService> service;
    private ShadowBluetoothLeScanner scanner;

    /** Another driver holds stall theirs of lot L3; the user books stall mine there and opens the booking screen. */
    private void bookAndScan(String phone, int mine, String otherPhone, int theirs) {
        // The other driver books first, so the lot holds a booking that is not the user's.
        Flow other = new Flow(otherPhone);
        // The plate is "沪D" plus the last five digits, for example "13700040021" gives "沪D40021".
        other.addCar("沪D" + otherPhone.substring(6));
        other.book("L3", "L3-" + theirs, "沪D" + otherPhone.substring(6), "2");
        f = new Flow(phone);
        f.addCar("沪D" + phone.substring(6));
        f.book("L3", "L3-" + mine, "沪D" + phone.substring(6), "2");
        // Bluetooth LE support is declared before the service is created and the screen opened, so
        // both see a capable device.
        shadowOf(f.app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        service = Robolectric.buildService(DeviceScanService.class).create();
        OrderStallActivity list = f.open(OrderStallActivity.class);
        // Opening the booking screen must request the scan service. The test then runs the service
        // it built itself.
        assertEquals(DeviceScanService.class.getName(), shadowOf(list).getNextStartedService().getComponent().getClassName());
        service.startCommand(0, 1);
        scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        // Scanning has begun only once the service has registered at least one callback with the
        // shadow scanner.
        until(() -> !scanner.getScanCallbacks().isEmpty());
    }

    @After
    public void close() {
        // Either field stays null when setup failed before reaching it.
        if (service != null) service.destroy();
        if (f != null) f.close();
    }

    @Test
    public void beaconOfTheBookedStallOpensItsLockAndTheBookingScreenShowsIt() {
        bookAndScan("13700040022", 3, "13700040021", 4);
        // The booked stall starts locked.
        assertEquals(1, f.bookings().get(0).islock);
        // Stops advertising as soon as the unlock toast appears.
        advertise(3, () -> "开锁成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("开锁成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast("进入车锁区域"));
        assertTrue(ShadowToast.showedToast("已进入区域"));
        assertEquals(0, f.bookings().get(0).islock);
    }

    @Test
    public void beaconOfAnotherBookingOpensNothing() {
        bookAndScan("13700040024", 5, "13700040023", 6);
        // A condition that never holds makes all 40 rounds run, giving the service every chance to
        // react wrongly.
        advertise(6, () -> false);
        assertFalse(ShadowToast.showedToast("进入车锁区域"));
        // The user's own lock stays closed.
        assertEquals(1, f.bookings().get(0).islock);
    }

    /**
     * The L3 beacon of stall minor advertises in iBeacon format, delivered to the scan callbacks on
     * the scan thread, about every 200 ms until done or eight seconds have passed.
     */
    private void advertise(int minor, java.util.function.BooleanSupplier done) {
        UUID uuid = UUID.fromString(L3_BEACON);
        byte[] ad = ByteBuffer.allocate(30).put(new byte[] {2, 1, 6, 0x1A, (byte) 0xFF, 0x4C, 0, 2, 0x15})
                .putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits())
                .putShort((short) 10003).putShort((short) minor).put((byte) -59).array();
        // The device address ends in the minor, which must be a single digit to keep the address
        // well formed.
        ScanResult result = new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:0" + minor),
                ScanRecord.parseFromBytes(ad), -60, 0);
        Handler scanThread = null;
        // Finds the service's live scan thread by name, so results arrive on the thread the
        // service scans on.
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t instanceof HandlerThread && t.getName().equals("SERVICE_ORDER_SCAN") && t.isAlive())
                scanThread = new Handler(((HandlerThread) t).getLooper());
        // At most 40 rounds, stopping early once done holds.
        for (int n = 0; n < 40 && !done.getAsBoolean(); n++) {
            scanThread.post(() -> {
                // Every registered callback gets the same result, as a real scanner would deliver
                // a match.
                for (ScanCallback callback : scanner.getScanCallbacks()) callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            });
            // Four idles after each post give the service's reaction time to reach the main screen
            // before the next check.
            for (int i = 0; i < 4; i++) Flow.idle();
        }
    }
}
