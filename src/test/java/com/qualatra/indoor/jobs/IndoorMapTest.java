/*
 * Exercises IndoorMapActivity for building 430003 in city 330000, always opened through openMap,
 * which waits until the floor list has an adapter. Input reaches the map through Robolectric
 * shadows: BLE adverts via hear, Wi-Fi scans via scanFindsF2At25x8, accelerometer events, and
 * "ACT_UPDATE_LOCAL" broadcasts built by fix. Results are read back from views, toasts, the popup
 * of a centre tap, the backend's recorded positions and trails, and the map.version file. hear
 * needs an LE scan callback already registered, so the tests that use it enable Bluetooth before
 * opening the map. firstFrame is called where a test needs the bound LGY_Service or the data
 * version check.
 */
package com.qualatra.indoor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualatra.indoor.R;
import com.qualatra.indoor.indoor.IndoorMapActivity;
import com.qualatra.indoor.indoor.IndoorSearchActivity;
import com.qualatra.indoor.indoor.IndoorSearchPopActivity;
import com.qualatra.nimapapi.jni.JniUtil;
import com.qualatra.nimapapi.map.MapView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jxl.LocalLocateCore.protocol.LGY_Service;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

/** Jobs 58, 60-65: the indoor map of 芯城科技园 (floors F1, F2) with search, routing and both positioning paths. */
public class IndoorMapTest extends IndoorTestBase {

    @Test
    public void mapListsItsFloorsAndSwitchesFloor() throws Exception {
        IndoorMapActivity map = openMap("330000", "430003", "芯城科技园");
        assertEquals("芯城科技园", text(map, R.id.indoorname));
        assertEquals(Arrays.asList("F1", "F2"), floorRows(map));
        assertEquals("F1", text(map, R.id.btn));
        // Bluetooth is never enabled in this test, so the toast from the map's start is the one
        // present.
        assertEquals("Bluetooth is off", "导航启动失败，请开启蓝牙", toast());

        // The floor button shows the current floor and opens the floor list.
        map.findViewById(R.id.btn).performClick();
        assertEquals(View.VISIBLE, floors(map).getVisibility());
        // Row 1 is F2; both the button label and the native layer's current floor must follow the
        // pick.
        shadowOf(floors(map)).performItemClick(1);
        assertEquals("F2", text(map, R.id.btn));
        assertEquals("F2", JniUtil.getCurrentFloorName());
    }

    @Test
    public void olderLocalDataIsOfferedAnUpdateAndReplaced() throws Exception {
        IndoorMapActivity map = openMap("330000", "430003", "芯城科技园");
        // Writes version 0.9 before the first frame, so the version check sees older data and
        // shows the update bar.
        File version = olderDataOffered(map);
        acceptUpdate(map);
        // The server's data is version 1.0, so the file holding "1.0" marks a finished download;
        // read answers null until the file can be read.
        await("map data downloaded", () -> "1.0".equals(read(version)));
        await("map reopened", () -> "F1".equals(text(map, R.id.btn)) && JniUtil.getFloorCount() == 2);
        firstFrame();
        // A second first frame reruns the version check; with current data the update bar must
        // stay hidden.
        await("current data: no update offered", () -> map.findViewById(R.id.updatemap).getVisibility() == View.GONE);
    }

    @Test
    public void aCorruptDownloadFailsAndKeepsTheOldVersion() throws Exception {
        IndoorMapActivity map = openMap("330000", "430003", "芯城科技园");
        File version = olderDataOffered(map);
        // Only the next map zip for 430003 is spoiled, so the failed download must leave the file
        // at 0.9.
        server.indoor.corruptNextMapZip("430003");
        acceptUpdate(map);
        await("failure shown", () -> "下载数据失败,请重新下载".equals(toast()));
        assertEquals("0.9", read(version));
    }

    @Test
    public void poiChosenInTheSearchGridIsPickedOnItsFloorOnly() throws Exception {
        IndoorMapActivity map = openMap("330000", "430003", "芯城科技园");
        IndoorSearchPopActivity pop = searchGrid(map);
        // The order of the facility names is asserted, since choose picks a cell by its index in
        // this list.
        assertEquals(Arrays.asList("卫生间", "电梯", "ATM"), cells(pop, R.id.gv_poi));
        assertEquals(3, cells(pop, R.id.gv_class).size());
        choose(map, pop, "ATM");
        // The toast is still the Bluetooth one, which shows the pick on F1 raised no toast of its
        // own.
        assertEquals("Bluetooth toast, no search toast", "导航启动失败，请开启蓝牙", toast());

        // Centres the map on the chosen facility's map coordinates, so the tap in tapCentre lands
        // on it.
        IndoorMapActivity.getMapInstance().setMapCenter(13381735.988, 3530592.047);
        assertEquals("ATM", tapCentre());

        // After switching to F2, the same pick must fail with the toast below.
        shadowOf(floors(map)).performItemClick(1);
        pop = searchGrid(map);
        choose(map, pop, "ATM");
        assertEquals("此层没有该设施，请切换至其他楼层查找。", toast());
    }

    @Test
    public void routeRunsFromTheBeaconPositionToAShopFoundByName() throws Exception {
        BluetoothAdapter adapter = bluetoothOn();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before the map opens, so the map can find it when it
        // registers its sensor listener.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        IndoorMapActivity map = openMap("330000", "430003", "芯城科技园");
        map.findViewById(R.id.change_btn).performClick();
        // Routing with no end point chosen is refused with a toast.
        assertEquals("必须选择终点", toast());

        map.findViewById(R.id.ivsearch).performClick();
        IndoorSearchActivity search = follow(map, IndoorSearchActivity.class);
        ((EditText) search.findViewById(R.id.seach_txt)).setText("电影");
        search.findViewById(R.id.seach_but).performClick();
        ListView shops = (ListView) search.findViewById(R.id.lv);
        await("shops listed", () -> shops.getAdapter().getCount() == 1);
        View row = shops.getAdapter().getView(0, null, shops);
        assertEquals("电影院", text(row, R.id.tv_name));
        assertEquals("F2", text(row, R.id.tv_floor));
        // The click goes to the view with id 0 inside the row.
        row.findViewById(0).performClick();
        // The search screen's result selects the shop, moving the map to the shop's floor, F2, and
        // filling the end field.
        returnResult(map, search);
        assertEquals("F2", text(map, R.id.btn));
        assertEquals("电影院", text(map, R.id.endEt));

        map.findViewById(R.id.change_btn).performClick();
        // No beacon has been heard yet, so locating the start fails.
        assertEquals("定位当前位置失败", toast());
        hear(adapter, "XC-B03", "C4:7C:8D:6A:00:03", -58);
        hear(adapter, "XC-B01", "C4:7C:8D:6A:00:01", -80);
        // 1100 ms of looper time lets the map's periodic beacon positioning use the two adverts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        map.findViewById(R.id.change_btn).performClick();
        // In floorRows, "S" and "E" mark the start and end floors, so the route now runs from F1
        // to F2.
        assertEquals(Arrays.asList("F1 S", "F2 E"), floorRows(map));
        assertEquals(View.GONE, map.findViewById(R.id.more_detail).getVisibility());

        // the user takes the lift to F2 and stands still there: the route, redone every 10 s, starts on F2
        for (int i = 0; i < 50; i++)
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[]{0f, 0f, 9.8f}).setTimestamp(i).build());
        // The events are handled on a separate thread, so real time, not looper time, must pass
        // before the next beacon.
        Thread.sleep(500); // motiongo runs on a thread of its own
        hear(adapter, "XC-B09", "C4:7C:8D:6A:00:09", -58);
        // 10100 ms passes the 10 s reroute interval once, so the route is redone from the F2
        // beacon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10100));
        assertEquals(Arrays.asList("F1", "F2 S E"), floorRows(map));
    }

    @Test
    public void fingerprintServiceFixMovesTheMapToItsFloorAndIsUploaded() throws Exception {
        IndoorMapActivity map = openMap("330000", "430003", "芯城科技园");
        LGY_Service service = firstFrame();
        // The upload count is taken first; the new fix is then the entry at that index.
        int uploads = server.indoor.positions().size();

        // Asks the fingerprint service for one fix; the Wi-Fi scan below is the scan it uses.
        service.getMyLoc("430003");
        scanFindsF2At25x8();
        await("fix shown", () -> "F2".equals(text(map, R.id.btn)));
        assertEquals("我的位置", text(map, R.id.startEt));
        assertEquals("必须选择终点", toast());
        // The fix at (25, 8.5) m on F2 lies inside that shop, so the centred map shows it under
        // the tap.
        assertEquals("the map is centred on the fix, in 耐克 on F2", "耐克", tapCentre());

        await("fix uploaded", () -> server.indoor.positions().size() > uploads);
        Map<String, String> fix = server.indoor.positions().get(uploads);
        assertEquals("430003", fix.get("Build"));
        assertEquals("F2", fix.get("F"));
    }

    @Test
    public void navigationFixesOnceTheBuildingIsLocatedAreRecordedAndUploadedOnLeaving() throws Exception {
        BluetoothAdapter adapter = bluetoothOn();
        IndoorMapActivity map = openMap("330000", "430003", "芯城科技园");
        LGY_Service service = firstFrame();
        // One beacon at -60 dBm, with 1100 ms of looper time, locates the building; the test name
        // says fixes are recorded only after that.
        hear(adapter, "XC-B09", "C4:7C:8D:6A:00:09", -60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        int uploaded = server.indoor.locRecords().size();

        service.startNavigate("430003");
        scanFindsF2At25x8();
        await("navigating fix shown", () -> "F2".equals(text(map, R.id.btn)));
        ImageView locate = (ImageView) map.findViewById(R.id.location_btn);
        // While navigating, the location button shows the navigation arrow drawable.
        assertEquals(R.drawable.nav_location_arrow, shadowOf(locate.getDrawable()).getCreatedFromResId());
        service.stopNavigate();

        // Closing the map is what uploads the recorded trail.
        close(map);
        await("trail uploaded", () -> server.indoor.locRecords().size() > uploaded);
        Map<String, String> record = server.indoor.locRecords().get(uploaded);
        assertEquals("430003", record.get("indoorId"));
        assertEquals("F2", record.get("floor"));
    }

    @Test
    public void navigationFixesAreUploadedOnceEach() throws Exception {
        BluetoothAdapter adapter = bluetoothOn();
        IndoorMapActivity map = openMap("330000", "430003", "芯城科技园");
        hear(adapter, "XC-B09", "C4:7C:8D:6A:00:09", -60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        int uploaded = server.indoor.locRecords().size();

        // the 11th fix starts an upload of the trail; the 12th comes while it is on its way
        for (int i = 1; i <= 12; i++) app.sendBroadcast(fix(-2004746236, "F2", 20 + i, 8.5));
        shadowOf(Looper.getMainLooper()).idle();
        close(map);
        // Waits for all twelve to land before checking that none arrived twice.
        await("trail uploaded", () -> server.indoor.locRecords().size() >= uploaded + 12);
        Thread.sleep(500); // time for any further upload to land
        // Exactly 12: the upload started by the 11th fix and the upload on leaving must not both
        // carry the same fixes.
        assertEquals(12, server.indoor.locRecords().size() - uploaded);
    }

    @Test
    public void fixesOnAFloorTheMapLacksLeaveTheMapAsItIs() throws Exception {
        BluetoothAdapter adapter = bluetoothOn();
        IndoorMapActivity map = openMap("330000", "430003", "芯城科技园");
        hear(adapter, "XC-B09", "C4:7C:8D:6A:00:09", -60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        String shown = text(map, R.id.btn);

        // the fingerprint data names a floor, B1, that this map has not got
        app.sendBroadcast(fix(142802948, "B1", 25, 8.5));
        // Both fix types are sent, so neither the Wi-Fi path nor the navigating path may change
        // the floor shown.
        app.sendBroadcast(fix(-2004746236, "B1", 25, 8.5));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, text(map, R.id.btn));
    }

    /** The search button's grid screen, opened for a result as the map opens it. */
    private IndoorSearchPopActivity searchGrid(IndoorMapActivity map) {
        // The map starts the grid screen for a result; follow opens it with that same intent, so
        // returnResult can reply.
        map.findViewById(R.id.search_btn).performClick();
        return follow(map, IndoorSearchPopActivity.class);
    }

    private static List<String> cells(Activity pop, int grid) {
        List<String> names = new ArrayList<>();
        GridView g = (GridView) pop.findViewById(grid);
        // Each cell view from the adapter is cast straight to a TextView, so the cell layout must
        // be a single TextView.
        for (int i = 0; i < g.getAdapter().getCount(); i++) names.add(((TextView) g.getAdapter().getView(i, null, g)).getText().toString());
        return names;
    }

    /** Marks the open building's local map data as version 0.9 and waits for the update offer; the version file. */
    private File olderDataOffered(IndoorMapActivity map) throws Exception {
        // The path nests the city id and then the building id, as openMap passes them.
        File version = new File(Environment.getExternalStorageDirectory(), "lebosmartpark/localmap/mht_bl/mapdata/330000/430003/map.version");
        Files.write(version.toPath(), "0.9".getBytes(StandardCharsets.UTF_8));
        firstFrame();
        await("update offered", () -> map.findViewById(R.id.updatemap).getVisibility() == View.VISIBLE);
        return version;
    }

    private static void acceptUpdate(IndoorMapActivity map) {
        map.findViewById(R.id.updatemapTv).performClick();
        // The update bar's text opens a confirm dialog; its positive button starts the download.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps the facility cell named name; its result goes back to the map. */
    private static void choose(IndoorMapActivity map, IndoorSearchPopActivity pop, String name) {
        // The cell's position comes from its name in cells, so the grid's order decides which item
        // is clicked.
        shadowOf((GridView) pop.findViewById(R.id.gv_poi)).performItemClick(cells(pop, R.id.gv_poi).indexOf(name));
        returnResult(map, pop);
    }

    private static void returnResult(Activity to, Activity from) {
        // The screen must have finished itself after setting its result; receiveResult then hands
        // the map its original request intent, result code and data.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** A finger tap in the middle of the map; the name its popup shows. */
    private String tapCentre() {
        MapView view = IndoorMapActivity.getMapInstance();
        // The centre of the map view in pixels; down and up at the same point 50 ms apart form a
        // tap.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // 400 ms of looper time lets any delayed tap handling run before the popup is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return text(popup.getContentView(), R.id.tv);
    }

    private BluetoothAdapter bluetoothOn() {
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        return adapter;
    }

    /** A beacon advert reaching the map's running LE scan. */
    private static void hear(BluetoothAdapter adapter, String name, String mac, int rssi) {
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        // Takes the first registered LE scan callback; none registered (map not scanning) throws
        // here.
        ScanCallback scan = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        // Only the device and the RSSI carry data; the other fields are zero and there is no scan
        // record.
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, 0, 0, 0, 0, 0, rssi, 0, null, 0));
    }

    /** A fix as the location service broadcasts it: type 142802948 for a Wi-Fi fix, -2004746236 while navigating. */
    private Intent fix(int type, String floor, double x, double y) {
        // setPackage confines the broadcast to this app's receivers; STATUS is always 0 here.
        return new Intent("ACT_UPDATE_LOCAL").setPackage(app.getPackageName()).putExtra("TYPE", type)
                .putExtra("STATUS", 0).putExtra("FLOOR", floor).putExtra("X", x).putExtra("Y", y);
    }

    /** A Wi-Fi scan as heard at (25, 8.5) m on F2 (in 耐克), by the sample data's signal model. */
    private void scanFindsF2At25x8() {
        List<android.net.wifi.ScanResult> heard = new ArrayList<>();
        // Each pair is an access-point suffix and its level in dBm; for example {2, -73} becomes
        // BSSID c8:3a:35:00:00:02, SSID "ap2", level -73.
        int[][] levels = { { 2, -73 }, { 4, -68 }, { 5, -69 }, { 6, -72 } };
        for (int[] ap : levels) {
            android.net.wifi.ScanResult r = new android.net.wifi.ScanResult();
            r.BSSID = String.format("c8:3a:35:00:00:%02x", ap[0]);
            r.SSID = "ap" + ap[0];
            r.level = ap[1];
            heard.add(r);
        }
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(heard);
        // Receivers read the scan results only on this broadcast, so the results are set first.
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
    }

    private static String read(File f) {
        try {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
