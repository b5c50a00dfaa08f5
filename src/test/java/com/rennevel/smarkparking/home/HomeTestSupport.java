/*
 * Helpers shared by the home and vehicle tests. waitFor and idle advance Robolectric's main looper
 * while also sleeping in real time, so results from the SDK's network calls can arrive and be
 * delivered. logIn, bind, submitPhotos and parkInfo call the app and SDK the way the screens do
 * and block on their listener callbacks through waitFor. online() keeps the network info it
 * removes in a static field so it can put it back later.
 */
package com.rennevel.smarkparking.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rennevel.smarkparking.TestUsers;
import com.rennevel.sdk.SdkInstance;
import com.rennevel.sdk.clients.UploadUtil;
import com.rennevel.sdk.datas.ParkInfoUtil;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.CarsManager;
import com.rennevel.sdk.managers.FileManager;
import com.rennevel.sdk.managers.ParkingInfoManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.activities.LogInActivity;
import com.rennevel.smarkparking.components.ButtonRetangle2;
import com.ruilang.smarkparking.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** Idling until the screen shows a state; a user registered through the SDK and logged in on the login screen; SDK calls that set up cars. */
final class HomeTestSupport {
    /**
     * Used for every phone that logIn registers, so callers pass only the phone.
     */
    static final String PASSWORD = "secret88";

    private HomeTestSupport() {
    }

    /**
     * Polls up to 1000 times. Each round advances the looper clock 20 ms and sleeps 20 ms of real
     * time so background threads can finish. After at most about 20 s of looper time, one last
     * check fails the test with "state not reached".
     */
    static void waitFor(Callable<Boolean> shown) throws Exception {
        for (int i = 0; i < 1000 && !shown.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("state not reached", shown.call());
    }

    /**
     * Advances looper time in 50 ms steps, rounding up: idle(1000) is 20 steps, idle(2500) is 50
     * and idle(100) is 2. Each step also sleeps 10 ms of real time.
     */
    static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** A tap: a ButtonRetangle2 passes it to its inner button. */
    static void click(View v) {
        (v instanceof ButtonRetangle2 ? ((ViewGroup) v).getChildAt(0) : v).performClick();
    }

    static String str(int id) {
        return app().getString(id);
    }

    /**
     * Fails with a ClassCastException if the view with that id is not a TextView, and with a
     * NullPointerException if root has no such view.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Network info saved by online(false), so it stays null until online(false) has run once.
     */
    private static NetworkInfo network;

    /** Takes the device off the network (false) and back on (true). */
    static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // online(false) must run before online(true), because only the offline call saves the
        // network that online(true) puts back.
        if (!on) network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(on ? network : null);
    }

    /** Registers phone (code from the server's operator side) unless known, then logs in on LogInActivity. */
    static void logIn(BackendServer server, String phone) throws Exception {
        // Registers first, then drives the real login screen: fills both fields, taps the button,
        // and waits until the application reports a logged-in user.
        TestUsers.register(server, phone, PASSWORD);
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editLoginUserName)).setText(phone);
        ((EditText) login.findViewById(R.id.editLoginPassword)).setText(PASSWORD);
        click(login.findViewById(R.id.btnLogIn));
        waitFor(AppApplication::isLoggedIn);
    }

    /** Binds a car to the logged-in user as AddCarActivity does; returns the server's retcode. */
    static int bind(String vno) throws Exception {
        // A one-slot array carries the listener's result out of the anonymous class to the waiting
        // lambda.
        final Result[] done = new Result[1];
        // Role and user id come from the logged-in session, so logIn must run first. Every car is
        // bound with the same brand.
        new CarsManager(app()).bindUserCar(vno, AppApplication.getRole(), "大众", AppApplication.getLoginUserId(), new CarsManager.OnCarsResultListener<Result>() {
            public void onCarsStart() {
            }

            public void onCarsResult(Result r) {
                done[0] = r;
            }
        });
        waitFor(() -> done[0] != null);
        // The tests expect 0 here when a deleted plate is bound again.
        return done[0].retCode;
    }

    /** Uploads licence and car photo as VerifyCarActivity does: the car is then up for verification (state 0). */
    static void submitPhotos(String vno) throws Exception {
        // A small five-byte file in the cache directory serves as both photos.
        File pic = new File(app().getCacheDir(), "photo.jpg");
        FileOutputStream out = new FileOutputStream(pic);
        out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        out.close();
        FileManager files = new FileManager(SdkInstance.getInstance(app()));
        // Two uploads in order: the licence picture in round 0 and the car picture in round 1.
        // Each must report response code 1 before the next starts, or waitFor fails.
        for (int car = 0; car < 2; car++) {
            final int[] code = {0};
            UploadUtil.OnUploadProcessListener listener = new UploadUtil.OnUploadProcessListener() {
                public void onUploadDone(int responseCode, String message) {
                    code[0] = responseCode;
                }

                public void onUploadProcess(int uploadSize) {
                }

                public void initUpload(int fileSize) {
                }
            };
            if (car == 0) files.uploadDrivePic(AppApplication.getRole(), vno, "大众", pic, listener);
            else files.uploadOutlootPic(AppApplication.getRole(), vno, "大众", pic, listener);
            waitFor(() -> code[0] == 1);
        }
    }

    /** The car's current parking record as the server reports it, or null when not parked. */
    static ParkInfoUtil.ParkInfo parkInfo(String vno) throws Exception {
        final ParkingInfoManager.ResultParkInfo[] done = new ParkingInfoManager.ResultParkInfo[1];
        new ParkingInfoManager(app()).getParkInfoByVno(vno, new ParkingInfoManager.OnParkInfoResultListener<ParkingInfoManager.ResultParkInfo>() {
            public void onParkInfoStart() {
            }

            public void onParkInfoResult(ParkingInfoManager.ResultParkInfo r) {
                done[0] = r;
            }
        });
        waitFor(() -> done[0] != null);
        return done[0].data.isEmpty() ? null : done[0].data.get(0);
    }
}
