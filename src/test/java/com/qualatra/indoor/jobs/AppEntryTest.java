/*
 * Walks the main app's path into the indoor module in one test: log a test user in, open
 * MainActivity, then open each next screen with the intent its predecessor really started, which
 * started() digs out of that screen's queue of started intents. The map screen finds no local
 * data, so the test accepts the download dialog, waits for the floor list, and checks both the
 * floors and the data file written under external storage. The helpers inherited from
 * IndoorTestBase give the polling (await), the screen opening and the floor-row reading.
 */
package com.qualatra.indoor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import com.qualatra.indoor.indoor.IndoorMapActivity;
import com.rennevel.smarkparking.MainActivity;
import com.rennevel.smarkparking.TestUsers;
import com.rennevel.smarkparking.activities.MapDemoActivity;
import com.ruilang.smarkparking.R;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 47's local-map button: Mine grid → 芯城地磁 (stall map) → local map → IndoorMapActivity, its data fetched from the indoor server. */
public class AppEntryTest extends IndoorTestBase {

    @Test
    public void localMapButtonOpensTheIndoorMapWithDataDownloadedFromTheServer() throws Exception {
        // The login has to happen before MainActivity is built, since the screen is set up inside
        // open().
        TestUsers.logIn(server, "13700140001", "secret123");
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.LeboTitleMainBottom).findViewById(R.id.btn_tittle_Right).performClick();
        // The click's work is posted to the main looper; without idling, the grid below would
        // still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) main.findViewById(R.id.my_gridview);
        // Position 5 is fixed, so this check guards the click below: if the grid order changes,
        // the test fails here rather than clicking some other entry.
        assertEquals("芯城地磁", ((android.widget.TextView) grid.getChildAt(5).findViewById(R.id.mygrid_tv)).getText().toString());
        grid.getChildAt(5).findViewById(R.id.mygrid_ripple).performClick();
        MapDemoActivity stalls = open(MapDemoActivity.class, started(main, MapDemoActivity.class));

        stalls.findViewById(R.id.tvNav).performClick();
        IndoorMapActivity map = open(IndoorMapActivity.class, started(stalls, IndoorMapActivity.class));
        // await idles the looper in 50 ms steps for up to 500 rounds, so the dialog may come from
        // a background fetch.
        await("download offered", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("本地无地图数据，是否下载！", shadowOf(offer).getTitle().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitFloors(map);
        assertEquals(Arrays.asList("F1", "F2"), floorRows(map));
        assertTrue("the server's map of building 430003",
                new File(Environment.getExternalStorageDirectory(), "lebosmartpark/localmap/mht_bl/mapdata/430003/index.dat").exists());
    }

    /** The screen of this class that from started, among the others it started (system screens it asks for). */
    private static Intent started(Activity from, Class<? extends Activity> screen) {
        // getNextStartedActivity removes each intent it returns, so skipped intents (implicit ones
        // with no component, or other screens) are gone for any later call.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; )
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) return next;
        // Reached only once the queue is empty without a match.
        throw new AssertionError(screen.getSimpleName() + " not started");
    }
}
