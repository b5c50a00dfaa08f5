/*
 * Helpers shared by the map-package tests for waiting, sign-up, reflection and touch input.
 * idleUntil advances the main looper in steps until a condition holds, and the other helpers lean
 * on it to wait for asynchronous replies. signUp chains SDK calls through one AtomicReference that
 * each listener fills and answered() drains, so the calls run one after another. The map helpers
 * read the map's private overlay list through field(), and tapMarker converts a marker's position
 * to screen pixels for tap().
 */
package com.rennevel.smarkparking.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.navi.sdkdemo.BNDemoGuideActivity;
import com.rennevel.sdk.SdkInstance;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.datas.VUserUtil;
import com.rennevel.sdk.clients.UploadUtil;
import com.rennevel.sdk.managers.CarsManager;
import com.rennevel.sdk.managers.FileManager;
import com.rennevel.smarkparking.TestUsers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests of this package share: waiting for the app, a logged-in user, and reading and touching the map stand-in. */
final class Screens {
    private Screens() {
    }

    /**
     * Up to 400 rounds, each advancing the main looper by 50 ms and sleeping 10 ms of real time
     * for background threads, so a wait spans at most 20 s of looper time; the final assert fails
     * with the given label.
     */
    static void idleUntil(String what, BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(what, done.getAsBoolean());
    }

    static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Registers the phone (code from the server's SMS log), logs in through the SDK as the login screen does, binds and verifies the plates. */
    static void signUp(String phone, String... plates) {
        Context c = RuntimeEnvironment.getApplication();
        // The password is "pw" plus the phone number from index 7 on, e.g. 13700020001 gives
        // pw0001.
        String pwd = "pw" + phone.substring(7);
        VUserUtil.VUser user = TestUsers.logIn(server.TestBackend.get(), phone, pwd);
        // Shared by every call below: each listener sets it and answered() takes the value out, so
        // each wait sees only the next reply.
        AtomicReference<Result> got = new AtomicReference<Result>();
        for (String plate : plates) {
            // Per plate: bind the car, upload the two photos, then have the backend approve it;
            // each step waits for its reply before the next starts.
            new CarsManager(c).bindUserCar(plate, user.id, "大众", phone, new CarsManager.OnCarsResultListener<Result>() {
                public void onCarsStart() {
                }

                public void onCarsResult(Result r) {
                    got.set(r);
                }
            });
            answered(got);
            FileManager files = new FileManager(SdkInstance.getInstance(c));
            files.uploadDrivePic(user.id, plate, "大众", photo(c), uploaded(got));
            answered(got);
            files.uploadOutlootPic(user.id, plate, "大众", photo(c), uploaded(got));
            answered(got);
            // Approval is done directly on the backend and must report success.
            assertTrue(server.TestBackend.get().approveVehicle(plate, true));
        }
    }

    private static File photo(Context c) {
        try {
            // A new small file in the cache directory for each upload, holding a few fixed bytes.
            File pic = File.createTempFile("car", ".jpg", c.getCacheDir());
            Files.write(pic.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9});
            return pic;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static UploadUtil.OnUploadProcessListener uploaded(AtomicReference<Result> got) {
        return new UploadUtil.OnUploadProcessListener() {
            public void onUploadDone(int code, String message) {
                Result r = new Result();
                // Maps upload code 1 to retCode 0 so answered() checks success the same way for
                // both listener kinds; any other code, e.g. 2, is kept and fails that check with
                // the message.
                r.retCode = code == 1 ? 0 : code;
                r.message = message;
                got.set(r);
            }

            public void onUploadProcess(int size) {
            }

            public void initUpload(int size) {
            }
        };
    }

    private static Result answered(AtomicReference<Result> got) {
        // Fails when no reply arrives within idleUntil's rounds.
        idleUntil("server answered", () -> got.get() != null);
        // Clears the reference so the next wait does not see this reply.
        Result r = got.getAndSet(null);
        // A non-zero retCode fails with the server message as the assertion text.
        assertEquals(r.message, 0, r.retCode);
        return r;
    }

    /** Clears an app singleton that an earlier test built on its own application. */
    static void setStatic(Class<?> owner, String name, Object value) {
        try {
            Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            // A null target sets a static field; a missing field or a refused set ends in an
            // AssertionError.
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            // Starts at the runtime class and walks up the superclasses, so private fields
            // declared in a parent are found; passing Object with no match fails with the field
            // name.
            Class<?> c = owner.getClass();
            while (true) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    // The cast is unchecked, so a wrong T surfaces as a ClassCastException where
                    // the caller uses the value.
                    return (T) f.get(owner);
                } catch (NoSuchFieldException e) {
                    c = c.getSuperclass();
                    if (c == null) throw new AssertionError(name);
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    static MapView mapView(View root) {
        // Depth-first over the view tree, returning the first MapView met, or null when none is
        // present.
        if (root instanceof MapView) return (MapView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                MapView found = mapView(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The markers the map draws now. */
    static List<Marker> markers(MapView map) {
        List<Marker> out = new ArrayList<Marker>();
        // Every entry of the private overlays list is cast to Marker.
        for (Object o : Screens.<List<?>>field(map.getMap(), "overlays")) out.add((Marker) o);
        return out;
    }

    static Marker marker(MapView map, String name) {
        // Matches by the name in the marker's extra info; returns null when no marker has it,
        // which callers use to wait for a lot to appear.
        for (Marker m : markers(map)) if (name.equals(m.getExtraInfo().getString("name"))) return m;
        return null;
    }

    static List<String> names(MapView map) {
        List<String> out = new ArrayList<String>();
        for (Marker m : markers(map)) out.add(m.getExtraInfo().getString("name"));
        return out;
    }

    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart with no move, so the view sees a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger tap in the middle of a view (buttons that pass the tap to an inner view). */
    static void press(View view) {
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
        idle(50);
    }

    /** Taps the marker where the map's projection puts it on the screen. */
    static void tapMarker(MapView map, Marker marker) {
        // Two screen points, the origin and (100, 100), give the degrees per 100 pixels on each
        // axis, taking the projection as linear between them.
        LatLng a = map.getMap().getProjection().fromScreenLocation(new Point(0, 0));
        LatLng b = map.getMap().getProjection().fromScreenLocation(new Point(100, 100));
        LatLng at = marker.getPosition();
        // With a.longitude 121.470, b.longitude 121.480 and the marker at 121.475, x is 0.5 × 100
        // = 50; latitude gives y the same way, and a latitude that falls down the screen makes the
        // divisor negative so the sign still works out.
        tap(map, (float) ((at.longitude - a.longitude) / (b.longitude - a.longitude) * 100),
                (float) ((at.latitude - a.latitude) / (b.latitude - a.latitude) * 100));
    }

    /** The text of the navigation stand-in's guide screen that the intent opens. */
    static String guideText(Intent guide) {
        Activity screen = Robolectric.buildActivity(BNDemoGuideActivity.class, guide).setup().get();
        // The guide screen's first content child must be a TextView holding the whole guide text.
        return ((TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    /** A finger drag across the map by dx pixels. */
    static void drag(MapView map, float dx) {
        long t = SystemClock.uptimeMillis();
        float x = map.getWidth() / 2f, y = map.getHeight() / 2f;
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves at 20 ms steps, each a quarter of dx further; dx = -600 passes -150, -300,
        // -450 and -600 pixels, and the up lands at the final point at 100 ms.
        for (int i = 1; i <= 4; i++) {
            map.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y, 0));
        }
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
    }
}
