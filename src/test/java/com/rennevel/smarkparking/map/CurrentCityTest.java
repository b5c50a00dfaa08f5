/*
 * Checks the city name in the main title bar. MainActivity starts GetLocationService, the test
 * runs that service by hand from the recorded start intent, and the title fills in once the
 * service reports a fix. The test also sends the service's update broadcast for the city's offline
 * map and checks the download state. It then drags the pull-to-refresh view, which stops the
 * service, resets the title and starts the service again.
 */
package com.rennevel.smarkparking.map;

import static com.rennevel.smarkparking.map.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.AppTestRunner;
import com.rennevel.smarkparking.MainActivity;
import com.rennevel.smarkparking.services.GetLocationService;
import com.ruilang.smarkparking.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;

/** Job 1: the current city in the main title bar, located again by a pull to refresh, and the offline map of that city. */
@RunWith(AppTestRunner.class)
public class CurrentCityTest {
    /**
     * Both are closed after each test, the service first.
     */
    private ActivityController<MainActivity> main;
    /**
     * Always holds the service run last, because runStartedLocationService replaces it.
     */
    private ServiceController<GetLocationService> service;

    @After
    public void close() {
        if (service != null) service.destroy();
        if (main != null) main.pause().stop().destroy();
    }

    /** Runs the location service as the system would on the screen's last start request. */
    private GetLocationService runStartedLocationService() {
        // Drains every started service intent and keeps the last one for GetLocationService, so an
        // older start request is never replayed.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent started = null;
        for (Intent i; (i = app.getNextStartedService()) != null; ) {
            if (GetLocationService.class.getName().equals(i.getComponent().getClassName())) started = i;
        }
        assertNotNull("location service started", started);
        // Runs create(), then onStartCommand with flags 0 and start id 1.
        service = Robolectric.buildService(GetLocationService.class, started).create().startCommand(0, 1);
        return service.get();
    }

    @Test
    public void cityOfTheFixShowsAndAPullLocatesAgain() {
        // Called for its effect only; the returned server is not kept.
        server.TestBackend.get();
        ShadowChoreographer.setPaused(true); // frames by the clock: the refresh spinner runs for ever
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView city = main.get().findViewById(R.id.tvLoc);
        // The placeholder shows until the service reports a location.
        assertEquals("正在获取中...", city.getText().toString());
        GetLocationService first = runStartedLocationService();
        idleUntil("city shown", () -> city.getText().toString().equals("上海市"));

        // offline map: none stored, the city has one record, so its download is offered once
        assertFalse(AppApplication.isReady());
        // Reads the service's offline map instance. The first search result for the city gives the
        // id used in the broadcast.
        MKOfflineMap offline = field(first, "mOffline");
        MKOLSearchRecord record = offline.searchCity("上海市").get(0);
        main.get().sendBroadcast(new Intent(GetLocationService.ACTION_UPDATE).putExtra("cityId", record.cityID));
        idle(100);
        // After the update broadcast for that id, the offline map reports the city fully
        // downloaded (ratio 100).
        assertEquals(100, offline.getUpdateInfo(record.cityID).ratio);
        assertEquals("上海市", offline.getUpdateInfo(record.cityID).cityName);

        View pull = main.get().findViewById(R.id.pr);
        long t = SystemClock.uptimeMillis();
        // A drag from y 100 to 800 in 100-pixel steps with event times that grow with y, then a
        // release at 800.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 200; y <= 800; y += 100) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
            idle(20);
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 100, 800, 0));
        idle(100);
        // The pull resets the title to the placeholder and stops the running location service.
        assertEquals("正在获取中...", city.getText().toString());
        assertEquals(GetLocationService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        // Destroys the stopped service before running the one the pull started; that new
        // controller then replaces service for close().
        service.destroy();
        runStartedLocationService();
        idleUntil("city shown again", () -> city.getText().toString().equals("上海市"));
    }
}
