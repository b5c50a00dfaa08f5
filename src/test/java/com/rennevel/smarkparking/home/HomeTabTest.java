/*
 * Drives the home tab of MainActivity under Robolectric against a test backend. Each test sets up
 * the user and cars through the HomeTestSupport helpers, opens the main screen, and waits for the
 * loaded state. It then taps or drags views and asserts on texts, visibilities and started
 * intents. The car pager's adapter keeps its own page list, which page() reads, so pages can be
 * checked without being laid out. Each test that logs in uses its own phone number and plates, and
 * the banner test turns the network off and back on through online().
 */
package com.rennevel.smarkparking.home;

import static com.rennevel.smarkparking.home.HomeTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.rennevel.sdk.datas.DataUtil;
import com.rennevel.sdk.managers.TransactionsManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.AppTestRunner;
import com.rennevel.smarkparking.MainActivity;
import com.rennevel.smarkparking.activities.LogInActivity;
import com.rennevel.smarkparking.activities.fragments.FragmentMainPagerAdapter;
import com.rennevel.smarkparking.activities.fragments.ListPagerAdapter;
import com.rennevel.smarkparking.components.ButtonRetangle2;
import com.ruilang.smarkparking.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import server.TestBackend;

/** Home tab (FragmentMain): the car pager and its parking state, the lock button, the banner carousel. */
@RunWith(AppTestRunner.class)
public class HomeTabTest {
    /**
     * Taken fresh before each test. The car, parking, payment and vehicle-approval calls in the
     * tests act on it.
     */
    private BackendServer server;
    /**
     * Set by openHome(). Recreate, pause and resume act on it, and its activity's shadow reports
     * the activities that were started.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The main fragment's view from the latest openHome(). cars() and the view lookups in the
     * tests read through it, so openHome() must run first.
     */
    private View home;

    @Before
    public void backend() {
        server = TestBackend.get();
    }

    private void openHome() {
        // setup() runs create, start and resume and makes the activity visible, so the fragment's
        // view exists when it is looked up next.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = controller.get().getFragmentManager().findFragmentByTag(MainActivity.MAIN_FRAGMENT_TAG).getView();
    }

    private ViewPager cars() {
        return (ViewPager) home.findViewById(R.id.pagerVno);
    }

    /**
     * Reads the adapter's own page list rather than the ViewPager's children. Any page can be
     * checked this way, not only the ones laid out near the current item.
     */
    private View page(int i) {
        return ((FragmentMainPagerAdapter) cars().getAdapter()).getPages().get(i);
    }

    private void waitForPages(int n) throws Exception {
        // The adapter is null until the first load sets it, hence the null check before reading
        // the count.
        waitFor(() -> cars().getAdapter() != null && cars().getAdapter().getCount() == n);
    }

    @Test
    public void loggedOutShowsSingleAddCarPageThatOpensLogin() throws Exception {
        openHome();
        // Logged out there are no cars, so the pager holds a single page: the add-car page.
        waitForPages(1);
        assertEquals(str(R.string.no_binding_car), text(home, R.id.tvNoPark));
        // With no user, tapping add-car leads to the login screen instead of adding a car.
        page(0).findViewById(R.id.item_btnAddCar).performClick();
        assertEquals(LogInActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recreatedScreenKeepsOneCopyOfEachTab() throws Exception {
        openHome();
        // recreate() destroys the activity and builds a new one from saved state. The checks below
        // count the tab views after that.
        controller.recreate();
        MainActivity main = controller.get();
        // Switches tabs through the right button of the bottom title bar, then drains the main
        // looper so the fragment transaction is applied.
        main.findViewById(R.id.LeboTitleMainBottom).findViewById(R.id.btn_tittle_Right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tabs = main.findViewById(R.id.id_fragment_main);
        int shown = 0;
        for (int i = 0; i < tabs.getChildCount(); i++) if (tabs.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        // Exactly two tab views remain after the recreate, with only the chosen one visible. A
        // duplicated tab fragment would show up here as a third child.
        assertEquals(2, tabs.getChildCount());
        assertEquals(1, shown);
    }

    @Test
    public void parkedCarsComeFirstWithFeeTimeAndBadgeAndButtonsPage() throws Exception {
        logIn(server, "13700010002");
        bind("沪A80021");
        bind("沪A80022");
        bind("沪A80023");
        // 80022 enters now. 80023 entered 65 minutes ago (65 × 60000 = 3,900,000 ms before now),
        // which the screen shows as 01:05.
        server.carEnters("沪A80022", "L1");
        server.carEnters("沪A80023", "L1", System.currentTimeMillis() - 65 * 60000L);
        openHome();
        // Three bound cars fill three pages, leaving no add-car page.
        waitForPages(3);
        // rlShow4 is the panel for a parked car on the current page; waiting for it means the
        // parking records have loaded.
        waitFor(() -> home.findViewById(R.id.rlShow4).getVisibility() == View.VISIBLE);
        // Expected order: the earlier-entered parked car, then the other parked car, then the car
        // that is not parked. Plates are shown with a dot after the first two characters.
        assertEquals("沪A•80023", text(page(0), R.id.tv_pg_vno));
        assertEquals("沪A•80022", text(page(1), R.id.tv_pg_vno));
        assertEquals("沪A•80021", text(page(2), R.id.tv_pg_vno));
        // Fee and duration for the car on page 0 is 20.0 after 65 minutes. The car that just
        // entered shows 10.0 at 00:00 further down.
        assertEquals("20.0元", text(home, R.id.tvMoney));
        assertEquals("01:05", text(home, R.id.tvTime));
        assertEquals("0", text(page(0), R.id.tv_pg_plk));

        // right_vno moves the pager one page forward and the fee panel is refilled for the new
        // car, so the test waits for the new fee instead of asserting at once.
        home.findViewById(R.id.right_vno).performClick();
        waitFor(() -> "10.0元".equals(text(home, R.id.tvMoney)));
        assertEquals("00:00", text(home, R.id.tvTime));
        home.findViewById(R.id.right_vno).performClick();
        // Page 2 holds the car that is not parked, so the panel switches to rlShow3 with the
        // not-parked text.
        waitFor(() -> home.findViewById(R.id.rlShow3).getVisibility() == View.VISIBLE);
        assertEquals(str(R.string.not_lebopark), text(home, R.id.tvNoPark));
        assertEquals(2, cars().getCurrentItem());
        // left_vno steps back one page, synchronously, from 2 to 1.
        home.findViewById(R.id.left_vno).performClick();
        assertEquals(1, cars().getCurrentItem());
    }

    @Test
    public void carsAwaitingOrFailingVerificationShowTheirState() throws Exception {
        logIn(server, "13700010003");
        bind("沪A80031");
        bind("沪A80032");
        // Both cars go up for verification. 80032 is then rejected, leaving 80031 awaiting a
        // decision.
        submitPhotos("沪A80031");
        submitPhotos("沪A80032");
        server.approveVehicle("沪A80032", false);
        openHome();
        // Two cars still leave room, so page 2 is the add-car page.
        waitForPages(3);
        assertNotNull(page(2).findViewById(R.id.item_btnAddCar));
        // Page 0 is the car awaiting verification: the message panel rlShow3 replaces rlShow1 and
        // says the car is being confirmed.
        assertEquals(View.VISIBLE, home.findViewById(R.id.rlShow3).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rlShow1).getVisibility());
        assertEquals(str(R.string.car_confirming), text(home, R.id.tvNoPark));
        // Changing the current item refreshes the message at once, so the texts are asserted
        // without waiting.
        cars().setCurrentItem(1);
        assertEquals(str(R.string.bind_car_fail), text(home, R.id.tvNoPark));
        cars().setCurrentItem(2);
        assertEquals(str(R.string.no_car), text(home, R.id.tvNoPark));
    }

    @Test
    public void pullToRefreshReloadsCarsAndBanners() throws Exception {
        logIn(server, "13700010004");
        bind("沪A80041");
        bind("沪A80042");
        openHome();
        waitForPages(3);
        ViewPager banners = (ViewPager) home.findViewById(R.id.bannerMain);
        waitFor(() -> banners.getAdapter() != null);
        // Kept so the test can detect that the refresh installs a new banner adapter instead of
        // reusing this one.
        Object shown = banners.getAdapter();
        // Bound through the SDK only, so the screen can learn of the third car only by reloading.
        bind("沪A80043");

        View pull = home.findViewById(R.id.pr);
        long t = SystemClock.uptimeMillis();
        // A drag from y 300 down to 900 in 40-pixel steps (15 moves), with 50 ms of looper time
        // after each so the pull header can follow.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 300, 0));
        for (int y = 340; y <= 900; y += 40) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 200, y, 0));
            idle(50);
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, 900, 0));
        ShadowChoreographer.setPaused(true); // no more frames: the header's spinner would animate in zero time
        // three cars: no add-car page any more
        waitFor(() -> cars().getAdapter().getCount() == 3 && page(2).findViewById(R.id.tv_pg_vno) != null);
        assertEquals("沪A•80043", text(page(2), R.id.tv_pg_vno));
        // Compared by identity: reloaded banners mean a new adapter object.
        waitFor(() -> banners.getAdapter() != shown);
    }

    @Test
    public void aSlowPullOfAPixelAMoveAlsoReloadsTheCars() throws Exception {
        logIn(server, "13700010006");
        bind("沪A80061");
        openHome();
        // One car plus the add-car page.
        waitForPages(2);
        bind("沪A80062");

        View pull = home.findViewById(R.id.pr);
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 300, 0));
        // 400 moves of one pixel each, from 301 to 700, with 50 ms idled after each. That is 20 s
        // of looper time for a slow drag made of tiny steps.
        for (int y = 301; y <= 700; y++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 200, y, 0));
            idle(50);
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, 700, 0));
        ShadowChoreographer.setPaused(true); // no more frames: the header's spinner would animate in zero time
        // The count goes from 2 to 3, and page 1 turns from the add-car page into the second car.
        waitFor(() -> cars().getAdapter().getCount() == 3 && page(1).findViewById(R.id.tv_pg_vno) != null);
        assertEquals("沪A•80062", text(page(1), R.id.tv_pg_vno));
    }

    @Test
    public void lockTogglesOnTheServerAndIsRefusedAfterOnlinePayment() throws Exception {
        logIn(server, "13700010005");
        bind("沪A80051");
        server.carEnters("沪A80051", "L1");
        openHome();
        // Waiting for the parked-car panel means the parking record that the lock button acts on
        // has loaded.
        waitFor(() -> home.findViewById(R.id.rlShow4).getVisibility() == View.VISIBLE);
        ButtonRetangle2 lock = (ButtonRetangle2) home.findViewById(R.id.btnLock);
        assertEquals(str(R.string.lock), lock.getText());

        click(lock);
        idle(1000);
        // The label still reads lock after one second of looper time and changes later, so the
        // test waits for it instead of asserting at once.
        assertEquals(str(R.string.lock), lock.getText());
        waitFor(() -> str(R.string.nolock).equals(lock.getText()));
        assertEquals(str(R.string.lock_type), ShadowToast.getTextOfLatestToast());
        assertEquals(app().getResources().getColor(R.color.btn_red), ((ColorDrawable) lock.getBackground()).getColor());
        assertEquals(View.VISIBLE, home.findViewById(R.id.imgLockTag).getVisibility());
        // The server's record agrees: lock is "1" while locked and "0" after the second tap.
        assertEquals("1", parkInfo("沪A80051").lock);

        click(lock);
        waitFor(() -> str(R.string.lock).equals(lock.getText()));
        assertEquals("0", parkInfo("沪A80051").lock);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.imgLockTag).getVisibility());

        // A one-slot array lets the anonymous listener hand its result to the waiting lambda.
        final DataUtil.ResultOrder[] order = new DataUtil.ResultOrder[1];
        // Creates an order for the parked car through the SDK. Only the order id from the result
        // is needed, to report a payment for it.
        new TransactionsManager(app()).createTransaction(AppApplication.getRole(), "", AppApplication.getLoginUserId(), "沪A80051", "0",
                new TransactionsManager.OnTransactionsResultListener<DataUtil.ResultOrder>() {
                    public void onTransactionsStart() {
                    }

                    public void onTransactionsResult(DataUtil.ResultOrder r) {
                        order[0] = r;
                    }
                });
        waitFor(() -> order[0] != null);
        // Marks the order paid on the server. Pause and resume then make the home tab load again,
        // and the test waits for the parked panel to return.
        server.paymentNotified(order[0].data.get(0).id, "支付宝");
        controller.pause().resume();
        waitFor(() -> home.findViewById(R.id.rlShow4).getVisibility() == View.VISIBLE);
        click(lock);
        // The refusal toast is asserted straight after the tap, without idling. 2.5 s later the
        // server still reports lock "0" and the label still reads lock.
        assertEquals("支付成功后无法锁车", ShadowToast.getTextOfLatestToast());
        idle(2500);
        assertEquals("0", parkInfo("沪A80051").lock);
        assertEquals(str(R.string.lock), lock.getText());
    }

    @Test
    public void bannersScrollByThemselvesOpenTheirLinkAndAreCachedForTheNextStart() throws Exception {
        // No login here: the banners load without a user.
        openHome();
        ViewPager banners = (ViewPager) home.findViewById(R.id.bannerMain);
        waitFor(() -> banners.getAdapter() != null);
        assertEquals(2, ((ListPagerAdapter) banners.getAdapter()).getPages().size());
        int first = banners.getCurrentItem();
        idle(5200);
        // After 5.2 s of looper time the carousel has advanced two pages on its own.
        assertEquals(first + 2, banners.getCurrentItem());

        ((ListPagerAdapter) banners.getAdapter()).getPages().get(0).performClick();
        // The first banner opens its link through an ACTION_VIEW intent.
        Intent link = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://127.0.0.1:18080/img/banner1.png", link.getDataString());
        // The banner links are stored as a string set under this preferences file and key, and
        // both banners are in it.
        Set<String> cached = app().getSharedPreferences("log_state", Context.MODE_PRIVATE).getStringSet("BARNER_CACHE", null);
        assertEquals(2, cached.size());

        // Ends the first activity fully and removes the network before opening a new one, so the
        // banners shown next can only come from the cache.
        controller.pause().stop().destroy();
        online(false);
        openHome();
        ViewPager offline = (ViewPager) home.findViewById(R.id.bannerMain);
        waitFor(() -> offline.getAdapter() != null);
        assertEquals(2, ((ListPagerAdapter) offline.getAdapter()).getPages().size());
        // the seed's banners link to their own image: each cached page opens the link stored with it
        List<String> images = new ArrayList<>(cached);
        for (int i = 0; i < 2; i++) {
            ((ListPagerAdapter) offline.getAdapter()).getPages().get(i).performClick();
            assertEquals(images.get(i), shadowOf(controller.get()).getNextStartedActivity().getDataString());
        }
        // Restores the network saved by online(false).
        online(true);
    }
}
