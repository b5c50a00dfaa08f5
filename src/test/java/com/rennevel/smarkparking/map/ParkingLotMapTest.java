/*
 * Exercises the parking-lot map activity: openMap() builds it, finds its map fragment by tag and
 * the map view in the window, and waits until the first lot markers appear. Tests then read
 * markers and the fragment's private icon and search fields through the reflection helpers, tap
 * markers and buttons, and check the bottom panel, the centre address and the zoom. The search
 * tests run the search screen on its own with the intent the map starts, and check that a chosen
 * place recentres the map and is stored as history. close() tears down the controller kept by
 * openMap() after each test.
 */
package com.rennevel.smarkparking.map;

import static com.rennevel.smarkparking.map.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.navi.sdkdemo.BNDemoGuideActivity;
import com.rennevel.sdk.datas.SearchRecord;
import com.rennevel.smarkparking.AppTestRunner;
import com.rennevel.smarkparking.activities.ParkinglotsDistributionActivity;
import com.rennevel.smarkparking.activities.SearchStallActivity;
import com.rennevel.smarkparking.db.DatabaseHelper;
import com.ruilang.smarkparking.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** Jobs 2, 3 and 6 (from the map panel): the parking-lot map, destination search, navigation. */
@RunWith(AppTestRunner.class)
public class ParkingLotMapTest {
    /**
     * Display names of the lots whose markers and panels are checked; each marker carries its name
     * in its extra info.
     */
    private static final String L1 = "人民广场地下停车场", L2 = "来福士广场停车场", L5 = "新天地停车场", L7 = "陆家嘴滨江临时停车场";
    /**
     * Null until openMap() runs; close() checks it so tests that never open the map skip teardown.
     */
    private ActivityController<ParkinglotsDistributionActivity> controller;
    private Activity activity;
    private Fragment fragment;
    private MapView map;

    @Before
    public void startUp() {
        // The backend is only fetched here; tests that need it call get() again.
        server.TestBackend.get();
        ShadowEnvironment.setExternalStorageState("mounted");
    }

    @After
    public void close() {
        // Moves the activity through pause, stop and destroy so its map and listeners do not
        // outlive the test.
        if (controller != null) controller.pause().stop().destroy();
    }

    private void openMap() {
        controller = Robolectric.buildActivity(ParkinglotsDistributionActivity.class).setup();
        activity = controller.get();
        // The fragment holds the icon fields and the stopSearch flag read by icon() and
        // searching().
        fragment = activity.getFragmentManager().findFragmentByTag(ParkinglotsDistributionActivity.MAP_FRAGMENT_TAG);
        map = mapView(activity.getWindow().getDecorView());
        // Opening completes only once markers exist, so each test starts with the lots near the
        // first location fix drawn.
        idleUntil("lots near the first fix shown", () -> !markers(map).isEmpty());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Object icon(String name) {
        // Returns one of the fragment's private icon objects, compared by identity with a marker's
        // icon.
        return field(fragment, name);
    }

    private static List<String> sorted(List<String> names) {
        // Copies before sorting, so the given list is left unchanged and marker order does not
        // matter.
        List<String> out = new ArrayList<String>(names);
        Collections.sort(out);
        return out;
    }

    @Test
    public void firstFixShowsLotsWithin2kmColouredByFreeShareAndATapOpensThePanel() {
        server.BackendServer backend = server.TestBackend.get();
        List<String> parked = new ArrayList<String>();
        // Parks 450 cars: indexes 0 to 279 go to L2 (280 cars) and 280 to 449 to L5 (170 cars),
        // and this loop parks none in L1; the three lots must then come out red, yellow and green.
        for (int i = 0; i < 450; i++) {
            // Plates are 沪B9 plus the index padded to four digits, e.g. 沪B90007 for index 7.
            String vno = String.format("沪B9%04d", i);
            backend.carEnters(vno, i < 280 ? "L2" : "L5");
            parked.add(vno);
        }
        try {
            openMap();
        } finally {
            // The cars leave in finally, so the occupancy exists only while the map loads and does
            // not reach other tests even when opening fails.
            for (String vno : parked) backend.carLeaves(vno);
        }
        // within 2 km: L1..L5; rank 3 (L3, L4) stays hidden at zoom 15, L6 and L7 lie farther
        assertEquals(sorted(Arrays.asList(L1, L2, L5)), sorted(names(map)));
        assertSame(icon("greenIcon"), marker(map, L1).getIcon());
        assertSame(icon("redIcon"), marker(map, L2).getIcon());
        assertSame(icon("yellowIcon"), marker(map, L5).getIcon());
        assertEquals("上海市黄浦区人民大道", text(R.id.tvCenterLoc));

        tapMarker(map, marker(map, L1));
        idleUntil("panel open", () -> activity.findViewById(R.id.bottomview).getVisibility() == View.VISIBLE);
        // The tapped marker switches to the large form of its colour.
        assertSame(icon("greenIconLarge"), marker(map, L1).getIcon());
        assertEquals(L1, text(R.id.tvPname));
        assertEquals("黄浦区人民大道120号", text(R.id.tvAddr));
        // Distance from the first fix to the lot, in kilometres with one decimal.
        assertEquals("0.1公里", text(R.id.tvDest));
        assertEquals("总车位：420", text(R.id.tvNdock));
        // The free count depends on the backend's current occupancy, so only its format is
        // checked.
        assertTrue(text(R.id.tvRestDock).matches("剩余车位：\\d+"));
        ListView fees = activity.findViewById(R.id.listCharge);
        // Each fee row is a two-element array of label and amount.
        assertArrayEquals(new String[]{"每小时", "10元"}, (String[]) fees.getAdapter().getItem(0));
        assertArrayEquals(new String[]{"每日封顶", "80元"}, (String[]) fees.getAdapter().getItem(1));
        idleUntil("map centred on the lot shows its address", () -> text(R.id.tvCenterLoc).equals("黄浦区人民大道120号"));

        activity.findViewById(R.id.btnLocSelf).performClick();
        idleUntil("located again", () -> text(R.id.tvCenterLoc).equals("上海市黄浦区人民大道"));
        // Locating again sets zoom 14, one below the zoom 15 of the first fix, and closes the
        // panel.
        assertEquals(14f, map.getMap().getMapStatus().zoom, 0);
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.bottomview).getVisibility());
    }

    @Test
    public void panLoadsTheLotsOfTheVisibleSquareOnceAndAnUnknownFreeCountIsGrey() {
        openMap();
        // A leftward drag of 600 pixels in four moves; the wait below also needs the fragment's
        // search to have finished.
        drag(map, -600);
        idleUntil("lot east of the river loaded", () -> marker(map, L7) != null && !searching());
        // L7 has no known free count, so it gets the grey icon and its panel shows unknown for
        // both counts.
        assertSame(icon("grayIcon"), marker(map, L7).getIcon());
        Marker lot = marker(map, L7);
        tapMarker(map, lot);
        // The tap centres the map on the lot; waiting for the search to end keeps later reads from
        // racing with a square search.
        idleUntil("centred on the lot", () -> near(map.getMap().getMapStatus().target, lot.getPosition()) && !searching());
        assertEquals(L7, text(R.id.tvPname));
        assertEquals("总车位：未知", text(R.id.tvNdock));
        assertEquals("剩余车位：未知", text(R.id.tvRestDock));
        assertSame(icon("grayIconLarge"), marker(map, L7).getIcon());

        // back at zoom 14 the square holds L1..L5 again: those shown are not asked for twice
        activity.findViewById(R.id.btnLocSelf).performClick();
        idleUntil("located again", () -> map.getMap().getMapStatus().zoom == 14f && !searching());
        // Sorted equality fails on any duplicate, and L7, loaded during the pan, is still drawn.
        assertEquals(sorted(Arrays.asList(L1, L2, L5, L7)), sorted(names(map)));
    }

    /** A square search is under way (the fragment sends one at a time). */
    private boolean searching() {
        // The flag comes back through the generic field() as a Boolean and is unboxed here.
        return field(fragment, "stopSearch");
    }

    @Test
    public void navigationFromThePanelOpensTheGuideFromHereToTheLot() {
        openMap();
        Marker lot = marker(map, L5);
        tapMarker(map, lot);
        idleUntil("panel open", () -> L5.equals(text(R.id.tvPname)));
        activity.findViewById(R.id.tvNav).performClick();
        idleUntil("guide started", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(BNDemoGuideActivity.class.getName(), guide.getComponent().getClassName());
        // The expected start is the point 31.231, 121.473 converted from GPS coordinates; both
        // points are formatted with five decimals in the Chinese locale, as the guide screen
        // prints them.
        LatLng here = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(new LatLng(31.231, 121.473)).convert();
        String screen = guideText(guide);
        assertTrue(screen, screen.contains(String.format(Locale.CHINA, "起点：%.5f, %.5f", here.latitude, here.longitude)));
        // The expected end is the marker's own position, with no conversion.
        assertTrue(screen, screen.contains(String.format(Locale.CHINA, "终点：%.5f, %.5f", lot.getPosition().latitude, lot.getPosition().longitude)));
    }

    @Test
    public void searchRecentresTheMapAndKeepsAHistoryNewestFirst() throws Exception {
        setStatic(DatabaseHelper.class, "instance", null); // opened on an earlier test's files
        openMap();
        activity.findViewById(R.id.llAddress).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        // The search intent carries the city of the first fix.
        assertEquals("上海市", open.getStringExtra("city"));

        // The keyword finds two places; choosing the second returns its coordinates, which the map
        // must then centre on at zoom 15.
        LatLng raffles = pick(open, "广场", Arrays.asList("人民广场", "来福士广场"), "来福士广场");
        idleUntil("map re-centred", () -> near(map.getMap().getMapStatus().target, raffles));
        assertEquals(15f, map.getMap().getMapStatus().zoom, 0);
        // Keeps more than a second between the two saved searches before their newest-first order
        // is checked.
        Thread.sleep(1100);
        pick(open, "新天地", Arrays.asList("新天地"), "新天地");

        // A fresh search screen with no typed text lists the saved history, newest first.
        SearchStallActivity search = Robolectric.buildActivity(SearchStallActivity.class, open).setup().get();
        ListView list = search.findViewById(R.id.search_stall_lv);
        assertEquals(Arrays.asList("新天地", "来福士广场"), rows(list));
        View clear = search.findViewById(R.id.item_search_btn);
        assertEquals(View.VISIBLE, clear.getVisibility());
        // The clear button empties the history and the empty-state text shows.
        clear.performClick();
        assertEquals(Collections.emptyList(), rows(list));
        assertEquals(View.VISIBLE, search.findViewById(R.id.tvNoRecords).getVisibility());
    }

    @Test
    public void aHistoryRowTappedWhileTheTypedNameFindsNothingIsChosen() {
        setStatic(DatabaseHelper.class, "instance", null); // opened on an earlier test's files
        Intent open = new Intent().putExtra("city", "上海市");
        // Saves one search without the map, using a hand-built intent that names the city.
        pick(open, "新天地", Arrays.asList("新天地"), "新天地");

        SearchStallActivity search = Robolectric.buildActivity(SearchStallActivity.class, open).setup().get();
        ListView list = search.findViewById(R.id.search_stall_lv);
        ((EditText) search.findViewById(R.id.search_stall_et)).setText("无此地点");
        idleUntil("history still listed", () -> rows(list).equals(Arrays.asList("新天地")));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(search.isFinishing());
    }

    private static boolean near(LatLng a, LatLng b) {
        // Positions match when both coordinates differ by less than 1e-6 degrees.
        return Math.abs(a.latitude - b.latitude) < 1e-6 && Math.abs(a.longitude - b.longitude) < 1e-6;
    }

    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<String>();
        // Only footer views are subtracted; every other item must be a SearchRecord.
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++)
            out.add(((SearchRecord) list.getAdapter().getItem(i)).name);
        return out;
    }

    /** Types the keyword on the search screen, checks the places found and taps one. */
    private LatLng pick(Intent open, String keyword, List<String> found, String choice) {
        SearchStallActivity search = Robolectric.buildActivity(SearchStallActivity.class, open).setup().get();
        ListView list = search.findViewById(R.id.search_stall_lv);
        ((EditText) search.findViewById(R.id.search_stall_et)).setText(keyword);
        // The found names must match the given list in order before a choice is made.
        idleUntil("places found: " + found, () -> rows(list).equals(found));
        int at = found.indexOf(choice);
        // The chosen record's coordinates are returned for the caller to compare with the map
        // centre.
        SearchRecord place = (SearchRecord) list.getAdapter().getItem(at);
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        assertTrue(search.isFinishing());
        return new LatLng(place.lat, place.lon);
    }
}
