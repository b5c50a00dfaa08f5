package com.qualatra.indoor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.qualatra.indoor.R;
import com.qualatra.indoor.common.CommonUtil;
import com.qualatra.indoor.indoor.IndoorMapActivity;
import com.qualatra.nimapapi.map.FirstFrame;
import com.qualatra.nimapapi.map.MapParam;
import com.rennevel.smarkparking.AppTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import jxl.LocalLocateCore.protocol.LGY_Service;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import server.TestBackend;

/**
 * The indoor module's screens, opened as their callers open them, against the backend stand-in (which
 * also serves the indoor routes). The native stand-ins belong to one class loader, so every indoor test
 * extends this class and runs in the same Robolectric sandbox; the module's static state is reset here.
 */
@RunWith(AppTestRunner.class)
public abstract class IndoorTestBase {
    Application app;
    BackendServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startBackend() {
        app = RuntimeEnvironment.getApplication();
        server = TestBackend.get();
        CommonUtil.API_URL = "http://127.0.0.1:" + BackendServer.PORT + "/indoor";
        MapParam.Map_Destoryed = true;
    }

    @After
    public void closeScreens() {
        Collections.reverse(opened);
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    static void await(String what, BooleanSupplier done) throws InterruptedException {
        boolean ok;
        for (int n = 0; !(ok = done.getAsBoolean()) && n < 500; n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(what, ok);
    }

    /** Opens the screen and makes it the top of the running task, which the module checks before it shows dialogs. */
    <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, screen);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The screen that from started last, opened with the intent it was started with. */
    <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    /** IndoorMapActivity as StartActivity.openRequestMap starts it, once its floors are listed. */
    IndoorMapActivity openMap(String city, String indoorId, String name) throws InterruptedException {
        IndoorMapActivity map = open(IndoorMapActivity.class, new Intent(app, IndoorMapActivity.class)
                .putExtra("reqCityId", city).putExtra("reqIndoorId", indoorId).putExtra("mid", "-1")
                .putExtra("reqName", name).putExtra("reqSpaceName", "").putExtra("reqType", ""));
        awaitFloors(map);
        return map;
    }

    static void awaitFloors(Activity map) throws InterruptedException {
        await("map opened", () -> floors(map).getAdapter() != null);
    }

    /** Closes a screen (back pressed) before the test ends. */
    void close(Activity screen) {
        for (ActivityController<?> c : opened) {
            if (c.get() == screen) {
                c.pause().stop().destroy();
                opened.remove(c);
                return;
            }
        }
    }

    /** The map's first frame: the renderer binds the fingerprint service (returned) and checks the data version. */
    LGY_Service firstFrame() {
        LGY_Service service = Robolectric.buildService(LGY_Service.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LGY_Service.class), service.onBind(null));
        FirstFrame.draw(IndoorMapActivity.getMapInstance());
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    static ListView floors(Activity map) {
        return (ListView) map.findViewById(R.id.lv);
    }

    /** The floor list's rows: name, then "S" / "E" when the route starts / ends on that floor. */
    static List<String> floorRows(Activity map) {
        List<String> rows = new ArrayList<>();
        ListView list = floors(map);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.tv) + (row.findViewById(R.id.iv1).getBackground() != null ? " S" : "")
                    + (row.findViewById(R.id.iv2).getBackground() != null ? " E" : ""));
        }
        return rows;
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
