/*
 * Drives the parking-history screens against the shared test backend. Helpers record stays (a car
 * enters a lot some hours back and leaves at once), build the history activity, read its rows and
 * pick entries from its two drop-down menus. Each test signs a user up first so the history has
 * plates and records, then waits with idleUntil for the asynchronous load before asserting. open()
 * sets the history and list fields that rows() and pick() read, so it must run before either.
 * Guide checks render the started navigation intent and read the start and end coordinates from
 * its text.
 */
package com.rennevel.smarkparking.map;

import static com.rennevel.smarkparking.map.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rennevel.smarkparking.AppTestRunner;
import com.rennevel.smarkparking.activities.ChargeCarActivity;
import com.rennevel.smarkparking.activities.ParkingHistoryActivity;
import com.rennevel.smarkparking.activities.ParkingHistoryDetailActivity;
import com.ruilang.smarkparking.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Job 5 and job 6 from the history: paged records filtered by lot and car, the verify view, navigation back to a lot. */
@RunWith(AppTestRunner.class)
public class ParkingHistoryTest {
    /**
     * Milliseconds in one hour; park() multiplies hoursAgo by it to date the entry.
     */
    private static final long HOUR = 3600000L;
    private server.BackendServer backend;
    private ParkingHistoryActivity history;
    private ListView list;

    @Before
    public void startUp() {
        backend = server.TestBackend.get();
        // Marks external storage as mounted before any screen is built, so code that asks for the
        // storage state finds it available.
        ShadowEnvironment.setExternalStorageState("mounted");
    }

    private void park(String vno, String lot, long hoursAgo) {
        // The entry is dated hoursAgo before now and the exit follows at once, so stays differ
        // only by their start; hoursAgo 3 gives now minus 10,800,000 ms.
        backend.carEnters(vno, lot, System.currentTimeMillis() - hoursAgo * HOUR);
        backend.carLeaves(vno);
    }

    private void open() {
        history = Robolectric.buildActivity(ParkingHistoryActivity.class).setup().get();
        list = history.findViewById(R.id.listPkHis);
    }

    private List<String> rows() {
        List<String> out = new ArrayList<String>();
        // The adapter count includes header and footer views, so both are subtracted and each
        // index is shifted past the headers; with one header, one footer and a count of 5, the
        // rows read are positions 1 to 3.
        for (int i = 0; i < list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
            // A row reads as the lot name and the description joined by one space.
            out.add(((TextView) row.findViewById(R.id.tvPkName)).getText() + " " + ((TextView) row.findViewById(R.id.tvDes)).getText());
        }
        return out;
    }

    private void pick(int tab, String value) {
        // Clicking the tab opens the drop-down whose inner list is looked up next.
        history.findViewById(tab).performClick();
        ListView menu = history.findViewById(R.id.selectMenuView1).findViewById(R.id.list);
        idleUntil("menu filled", () -> menu.getAdapter() != null); // the cars and lots arrive on their own
        // Every item equal to value is clicked, matched by equality with the adapter item.
        for (int i = 0; i < menu.getAdapter().getCount(); i++)
            if (value.equals(menu.getAdapter().getItem(i))) menu.performItemClick(null, i, i);
    }

    /** Latitude and longitude after the label on the guide screen. */
    private static double[] point(String guide, String label) {
        // The label is followed by a full-width colon and two decimals separated by a comma and a
        // space; "起点：31.231, 121.473" yields {31.231, 121.473}.
        Matcher m = Pattern.compile(label + "：([0-9.]+), ([0-9.]+)").matcher(guide);
        // The guide text is the failure message, so a missing label shows the whole screen.
        assertTrue(guide, m.find());
        return new double[]{Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2))};
    }

    private static void assertGuideToDaShiJie(String guide) {
        // The start may be off by up to 3e-4 degrees per coordinate, while the end must equal the
        // given point to within 1e-9.
        assertArrayEquals(new double[]{31.231, 121.473}, point(guide, "起点"), 3e-4);
        assertArrayEquals(new double[]{31.2283, 121.4788}, point(guide, "终点"), 1e-9);
    }

    @Test
    public void recordsFilteredByLotAndCarAndARowNavigatesBackToTheLot() {
        signUp("13700020001", "沪B20001", "沪B20002");
        park("沪B20001", "L1", 3);
        park("沪B20002", "L2", 2);
        park("沪B20001", "L3", 1);
        open();
        idleUntil("history shown", () -> rows().size() == 3);
        // Rows come newest first: the one-hour-old stay at L3 leads and the three-hour-old stay at
        // L1 is last; plates are shown with a dot after the province and letter.
        assertEquals(Arrays.asList("大世界停车场 您的车辆沪B•20001的停车信息", "来福士广场停车场 您的车辆沪B•20002的停车信息",
                "人民广场地下停车场 您的车辆沪B•20001的停车信息"), rows());

        // Choosing one lot narrows the list to its single record; the all-lots entry restores all
        // three.
        pick(R.id.ll_subject, "人民广场地下停车场");
        idleUntil("one lot", () -> rows().size() == 1 && rows().get(0).startsWith("人民广场"));
        pick(R.id.ll_subject, "全部停车场");
        idleUntil("all lots", () -> rows().size() == 3);
        // The car menu filters by plate: 沪B20002 has one stay, 沪B20001 has two.
        pick(R.id.ll_sort, "沪B20002");
        idleUntil("one car", () -> rows().size() == 1 && rows().get(0).startsWith("来福士广场停车场"));
        pick(R.id.ll_sort, "沪B20001");
        idleUntil("other car", () -> rows().size() == 2);

        // With 沪B20001 selected the first row is its one-hour-old stay at L3, so the guide it
        // starts must end at that lot.
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        first.findViewById(R.id.rl).performClick();
        // Tapping the row asks for confirmation in a dialog; only its positive button starts
        // navigation.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否导航到该停车场？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("guide started", () -> shadowOf(history).peekNextStartedActivity() != null);
        assertGuideToDaShiJie(guideText(shadowOf(history).getNextStartedActivity()));
    }

    @Test
    public void aPagePastTheLastKeepsTheRowsAndThePage() {
        signUp("13700020002", "沪B20003");
        // Twenty-one stays, from 21 hours to 1 hour ago, one more than the twenty rows the first
        // page holds.
        for (int i = 21; i > 0; i--) park("沪B20003", "L5", i);
        open();
        idleUntil("first page", () -> rows().size() == 20);
        // The last adapter position is the footer; its first child is the load-more text.
        TextView more = (TextView) ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
        more.performClick();
        idleUntil("second page", () -> rows().size() == 21);
        // A third page holds no records; the wait ends when the footer text is back to its idle
        // label.
        more.performClick();
        idleUntil("page past the last answered", () -> "查看更多".contentEquals(more.getText()));
        // The request past the end keeps the 21 rows, keeps the footer visible and leaves the page
        // field at 1.
        assertEquals(21, rows().size());
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals(1, (int) field(history, "page"));
    }

    @Test
    public void withoutAVerifiedCarTheVerifyViewLeadsToVerification() {
        // A phone with no plates, so no verified car exists.
        signUp("13700020003");
        open();
        idleUntil("verify view", () -> history.findViewById(R.id.viewVerify).getVisibility() == View.VISIBLE);
        // The verify view replaces the no-records text rather than showing beside it.
        assertEquals(View.GONE, history.findViewById(R.id.tvNoPkHis).getVisibility());
        press(history.findViewById(R.id.btnVerify));
        assertEquals(ChargeCarActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyDetailShowsTheStayAndNavigatesToTheLot() {
        // The stay runs from 01:00 to 03:30 UTC on one day, 150 minutes, which the detail shows as
        // 2 hours 30 minutes.
        Intent record = new Intent().putExtra("pname", "大世界停车场").putExtra("pid", "L3").putExtra("", "沪B20004")
                .putExtra("entertime", "2024-05-01T01:00:00.000Z").putExtra("exittime", "2024-05-01T03:30:00.000Z");
        Activity detail = Robolectric.buildActivity(ParkingHistoryDetailActivity.class, record).setup().get();
        assertEquals("大世界停车场", ((TextView) detail.findViewById(R.id.tvPName)).getText().toString());
        assertEquals("沪B20004", ((TextView) detail.findViewById(R.id.tvDes)).getText().toString());
        assertEquals("2小时30分钟", ((TextView) detail.findViewById(R.id.tvPTime)).getText().toString());
        // Navigation from the detail must end at the same lot as navigation from a history row.
        press(detail.findViewById(R.id.btnNavi));
        idleUntil("guide started", () -> shadowOf(detail).peekNextStartedActivity() != null);
        assertGuideToDaShiJie(guideText(shadowOf(detail).getNextStartedActivity()));
    }
}
