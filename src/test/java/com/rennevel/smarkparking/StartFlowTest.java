/*
 * Drives the app's start-up from the package's launcher intent through Robolectric and checks
 * which activity each screen starts next. Each step builds the next activity itself from the
 * intent the previous one recorded, so the flow only goes as far as the test follows it. The
 * helpers next, await and idle advance the main looper in 50 ms steps with short real sleeps, so
 * answers from the server on other threads can arrive. Shared state lives in the "log_state"
 * preferences and in AppApplication's static session, which the later-run test seeds before
 * launching. The maintenance test switches the server flag and turns it off again in finally, even
 * when an assertion fails.
 */
package com.rennevel.smarkparking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.RegisterManager;
import com.rennevel.sdk.models.ModelVUser;
import com.rennevel.smarkparking.activities.AdvertiseActivity;
import com.rennevel.smarkparking.activities.MaintainMessageActivity;
import com.rennevel.smarkparking.activities.ParkinglotsDistributionActivity;
import com.rennevel.smarkparking.activities.ShakeActivity;
import com.rennevel.smarkparking.activities.ShowFirstActivity;
import com.rennevel.smarkparking.activities.WelcomeActivity;
import com.rennevel.smarkparking.services.AdDownloadService;
import com.ruilang.smarkparking.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.BackendServer;
import server.TestBackend;

/** The start-up flow from the launcher: guide on a first run, auto-login and splash ads later, maintenance block. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartFlowTest {
    /**
     * Server from TestBackend.get(); the tests read verification codes from it and switch its
     * maintenance mode.
     */
    private BackendServer server;
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        server = TestBackend.get();
        app = RuntimeEnvironment.getApplication();
        // The preference file the app reads for the first-run flag and the stored credentials;
        // tests read it to check writes and seed it to fake a later run.
        prefs = app.getSharedPreferences("log_state", Context.MODE_PRIVATE);
    }

    @Test
    public void firstRunShowsTheGuideThenTheMainScreen() throws Exception {
        Activity splash = launch();
        assertEquals("Version    V1.0.0", text(splash, R.id.tvVersion));
        // No "first_1.0.0" flag has been stored yet, so the splash sends a first run to the guide.
        Intent next = next(splash);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());

        Activity guide = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Jump to the last of the three pages and let the pager settle for five idle steps before
        // clicking the button on that page.
        pager.setCurrentItem(2);
        idle(5);
        guide.findViewById(R.id.img1).performClick();
        // The default true means a missing key counts as a first run, so this passes only if the
        // click wrote false.
        assertFalse(prefs.getBoolean("first_1.0.0", true));
        next = next(guide);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View top = main.findViewById(R.id.LeboTitleMainTop);
        View bottom = main.findViewById(R.id.LeboTitleMainBottom);
        assertEquals(main.getString(R.string.English_company), text(top, R.id.txt_tittle_center));
        // The bottom bar's right button switches to the Mine fragment; idle(2) lets the fragment
        // transaction run before the title and visibility checks.
        bottom.findViewById(R.id.btn_tittle_Right).performClick();
        idle(2);
        assertEquals("我的", text(top, R.id.txt_tittle_center));
        assertTrue(main.mMain.isHidden() && main.mMine.isVisible());
        bottom.findViewById(R.id.btn_tittle_left).performClick();
        idle(2);
        assertEquals(main.getString(R.string.English_company), text(top, R.id.txt_tittle_center));
        assertTrue(main.mMine.isHidden() && main.mMain.isVisible());

        // The top-right button opens a popup menu; choosing shake must dismiss it and start
        // ShakeActivity.
        top.findViewById(R.id.btn_tittle_Right).performClick();
        assertTrue(main.mPopWinMenu.isShowing());
        main.mPopWinMenu.getContentView().findViewById(R.id.layout_shake).performClick();
        assertFalse(main.mPopWinMenu.isShowing());
        // started() drains the started-activity queue until it finds the class, so intents started
        // earlier by the fragments don't fail the check.
        started(main, ShakeActivity.class);
        main.findViewById(R.id.btnMap).performClick();
        started(main, ParkinglotsDistributionActivity.class);
    }

    @Test
    public void laterRunLogsInAutomaticallyAndShowsTheDownloadedAds() throws Exception {
        String phone = "13906040001";
        // The account must exist on the server, or auto-login with these credentials would fail.
        register(phone, "start-pwd");
        // Seeds the preferences as after an earlier run with auto-login on; commit writes them
        // before the splash reads them.
        prefs.edit().putBoolean("first_1.0.0", false).putString("user_name", phone)
                .putString("password", "start-pwd").putBoolean("auto_log_in", true).commit();

        Activity splash = launch();
        Intent next = next(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppApplication.isLoggedIn());
        assertEquals(phone, AppApplication.getLoginUserId());
        // Besides logging in, the splash starts AdDownloadService with the ad image URLs from the
        // server.
        Intent download = shadowOf(splash).getNextStartedService();
        assertEquals(AdDownloadService.class.getName(), download.getComponent().getClassName());
        List<String> ads = download.getStringArrayListExtra("ads");
        assertEquals("http://127.0.0.1:" + BackendServer.PORT + "/img/splash1.png", ads.get(0));
        // Robolectric only records started services, so the test builds and runs this one itself,
        // then waits until checkADReady accepts the list.
        Robolectric.buildService(AdDownloadService.class, download).create().startCommand(0, 1);
        await(() -> AdDownloadService.checkADReady(ads));

        // A second launch finds the ads ready and goes to AdvertiseActivity instead of
        // MainActivity, passing the same list on.
        next = next(launch());
        assertEquals(AdvertiseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ads, next.getStringArrayListExtra("ads"));
        Activity ad = Robolectric.buildActivity(AdvertiseActivity.class, next).setup().get();
        // The countdown label starts at 4 followed by the skip text.
        assertEquals("4" + ad.getString(R.string.jump_ad), text(ad, R.id.tvAdTime));
        // Waiting until Fresco holds the first image in its bitmap memory cache shows the ad view
        // loaded that URL; the countdown then opens MainActivity.
        await(() -> Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(ads.get(0))));
        assertEquals(MainActivity.class.getName(), next(ad).getComponent().getClassName());
    }

    @Test
    public void skippingTheAdOpensTheMainScreenOnce() throws Exception {
        Intent intent = new Intent(app, AdvertiseActivity.class);
        intent.putStringArrayListExtra("ads", new ArrayList<>(Arrays.asList("http://127.0.0.1:" + BackendServer.PORT + "/img/splash1.png")));
        Activity ad = Robolectric.buildActivity(AdvertiseActivity.class, intent).setup().get();
        // Skipping opens MainActivity at once; five more seconds of looper time must start nothing
        // else, so the countdown cannot open a second MainActivity.
        ad.findViewById(R.id.tvAdTime).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(ad).getNextStartedActivity());
    }

    @Test
    public void anyOfTwoAdsMayBeShown() {
        String base = "http://127.0.0.1:" + BackendServer.PORT + "/img/";
        ArrayList<String> images = new ArrayList<>(Arrays.asList(base + "splash1.png", base + "banner1.png"));
        ArrayList<String> links = new ArrayList<>(Arrays.asList(base + "ad1", base + "ad2"));
        Set<String> opened = new HashSet<>();
        // The test treats the shown ad as varying between builds, so it rebuilds the activity up
        // to 40 times and stops early once both links have been opened.
        for (int i = 0; i < 40 && opened.size() < 2; i++) {
            Intent intent = new Intent(app, AdvertiseActivity.class).putStringArrayListExtra("ads", images).putStringArrayListExtra("ad_urls", links);
            Activity ad = Robolectric.buildActivity(AdvertiseActivity.class, intent).setup().get();
            ad.findViewById(R.id.imgv_ad).performClick();
            // The ad click starts an intent whose data string is one of the ad_urls links.
            opened.add(shadowOf(ad).getNextStartedActivity().getDataString());
        }
        assertEquals(new HashSet<>(links), opened);
    }

    @Test
    public void maintenanceRecordBlocksTheApp() throws Exception {
        // With maintenance on, the splash must start MaintainMessageActivity, finish itself and
        // show the server's message.
        server.setMaintenance(true, "系统维护中，请稍后再试");
        try {
            Activity splash = launch();
            Intent next = next(splash);
            assertEquals(MaintainMessageActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());
            Activity blocked = Robolectric.buildActivity(MaintainMessageActivity.class, next).setup().get();
            assertEquals("系统维护中，请稍后再试", text(blocked, R.id.companyLogo));
            // After 20 more idle steps the splash must have started nothing else, so the normal
            // start-up does not go on behind the block.
            idle(20);
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            server.setMaintenance(false, "");
        }
    }

    private Activity launch() {
        // Resolving the intent through the package manager also checks that the manifest declares
        // ShowFirstActivity as the launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ShowFirstActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(ShowFirstActivity.class, launcher).setup().get();
    }

    /**
     * checkByPhone makes the server issue a "reg" code; once it appears the phone is registered
     * with it, and the code vanishing from lastCode is taken as proof that registration used it.
     */
    private void register(String phone, String pwd) throws Exception {
        RegisterManager.OnRegisterResultListener<Result> listener = new RegisterManager.OnRegisterResultListener<Result>() {
            public void onRegisterStart() {}
            public void onRegisterResult(Result result) {}
        };
        new ModelVUser(app).checkByPhone(phone, listener);
        await(() -> server.lastCode(phone, "reg") != null);
        new ModelVUser(app).registerVUser(phone, pwd, server.lastCode(phone, "reg"), listener);
        await(() -> server.lastCode(phone, "reg") == null);
    }

    private Intent next(Activity a) throws Exception {
        // One-element array because the lambda cannot assign a local; the intent must be kept when
        // it appears, since getNextStartedActivity removes it from the queue.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void started(Activity a, Class<?> c) {
        // Each intent that doesn't match is consumed; if the queue runs empty first, the assertion
        // error below is thrown.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) return;
        throw new AssertionError(c.getSimpleName() + " not started");
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // Fails with a ClassCastException if the id names a view that is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void await(BooleanSupplier done) throws Exception {
        // Up to 300 rounds of idle(1): about 15 s of looper time and 3 s of real sleep before
        // "timed out".
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 300);
            idle(1);
        }
    }

    private static void idle(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The real sleep gives background threads time to post their results, which the next
            // looper advance then runs along with delayed messages.
            Thread.sleep(10);
        }
    }
}
