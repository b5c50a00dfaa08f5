/*
 * Drives the main parking screen: it loads the signed-in user's cars into a paged view, fetches
 * parking data for the car on the current page, and shows the fee, the elapsed time and the pay
 * and lock buttons. Requests go through the manager classes, and each result comes back through a
 * listener or handler object built with this fragment. The loading, error, no-car and parked
 * panels are switched by showLoadingState, showParkInfo and onResume. onCreateView must run first,
 * because it binds every view and creates both handlers. onResume then decides what to load from
 * vehicles, vnoAdapter and updateVnos, while banners are built from URLs cached in shared
 * preferences and cycled by a handler.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.BannerUtil;
import com.rennevel.sdk.datas.ParkInfoUtil;
import com.rennevel.sdk.datas.VehicleUtil;
import com.rennevel.sdk.managers.BannerManager;
import com.rennevel.sdk.managers.CarsManager;
import com.rennevel.sdk.managers.ParkingInfoManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.components.ButtonRetangle2;
import com.rennevel.smarkparking.components.PullRefreshView.PullRefreshLayout;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.rennevel.smarkparking.util.DeviceUtils;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import github.chenupt.springindicator.SpringIndicator2;
import github.chenupt.springindicator.viewpager.ScrollerViewPager;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

public class FragmentMain extends Fragment {

    private TextView moneyText;

    private TextView timeText;

    Handler pagerHandler;

    Handler bannerHandler;

    ScrollerViewPager vnoPager;

    TextView noParkText;

    ScrollerViewPager bannerPager;

    /**
     * Only read in toggleCarLock: when it is 1 and lockStatus is "0", the lock request is refused.
     */
    int payState;

    //加减车位操作的标志
    String lockFlag;
    LinearLayout funcButtonsLayout;
    LinearLayout bottomLayout;
    RelativeLayout loadingPanel;
    RelativeLayout errorPanel;
    RelativeLayout noCarPanel;
    RelativeLayout parkedPanel;
    SmoothProgressBar smoothProgressBar;
    ProgressBarCircularIndeterminate circularProgressBar;

    List<VehicleUtil.Vehicle> vehicles;
    List<BannerUtil.Banner> banners;
    PullRefreshLayout pullRefreshLayout;
    View vnoFailView;
    View parkInfoFailView;
    FragmentMainPagerAdapter vnoAdapter;
    ButtonRetangle2 payButton;
    ButtonRetangle2 lockButton;
    Dialog settingDialog;
    ImageView lockTagImage; // the image for a car user locked his lot
    ImageView leftArrow;
    ImageView rightArrow;
    /**
     * Set by toggleCarLock to the plate sent in the latest lock request, before the request is
     * made.
     */
    String currentVno;
    String lastVno;

    /**
     * Set when the car list should be reloaded on the next resume.
     */
    boolean updateVnos;

    /**
     * Only the exact value "1" is treated as locked; null, empty or any other value shows the lock
     * action.
     */
    String lockStatus;
    private final int refreshDelayMs = 5000;
    /**
     * True from onPause until the end of the next onResume.
     */
    boolean paused = false;

    /**
     * Chooses one of three pay-button looks. Paid but unconfirmed (state 1, cfpayment 0) is grey
     * with no listener. Confirmed (state 1, cfpayment 1) is grey but clickable, showing a toast.
     * Any state other than 1 is green and carries the fee, ids and plate to PayClickListener. With
     * state 1 and any other cfpayment, the button keeps its previous look.
     */
    private void updatePayButton(final double money, final String parkingId, final String vno, final String pName, final String pid, int state, int cfpayment, final int page) {
        Logger.debug("FragmentMain", "state = " + state + ",cfpayment = " + cfpayment);
        if (state == 1 && cfpayment == 0) {
            payButton.setText(getString(R.string.pay_underway));
            payButton.setClickable(false);
            payButton.setOnClickListener(null);
            payButton.setBackgroundResource(R.color.text_gray);
        } else if (state == 1 && cfpayment == 1) {
            payButton.setText(getString(R.string.pay_succfull));
            payButton.setClickable(true);
            payButton.setOnClickListener(new OnlyOncePayToastListener(FragmentMain.this));
            payButton.setBackgroundResource(R.color.text_gray);
        } else if (state != 1) {
            payButton.setText(getString(R.string.payment));
            payButton.setClickable(true);
            payButton.setBackgroundResource(R.color.btn_green);
            payButton.setOnClickListener(new PayClickListener(FragmentMain.this, money, parkingId, vno, pName, pid));
        }
        // The lock listener is replaced on every call, whichever pay branch ran.
        lockButton.setOnClickListener(new CarNoClickListener(FragmentMain.this, parkingId));

    }

    /**
     * Sizes the status panel to the space left on screen: screen height minus 2.5 title heights
     * minus the status bar. For example, 1920 - 2.5 * 144 - 72 = 1488 px, truncated by the int
     * cast. It also needs pullRefreshLayout to be bound already.
     */
    private void setupLayout(View v) {
        LinearLayout panelState = (LinearLayout) v.findViewById(R.id.rl1);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) panelState.getLayoutParams();

        Rect frame = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;

        float titleHeight = getResources().getDimension(R.dimen.lebo_title_height);

        int screenHeight = DeviceUtils.getScreenHeight(getActivity().getApplicationContext());
        layoutParams.height = (int) (screenHeight - titleHeight * 2.5 - statusBarHeight);

        panelState.setLayoutParams(layoutParams);
        pullRefreshLayout.setXListViewListener(new PullRefreshListener(FragmentMain.this));
    }

    /**
     * Fills the parked panel from one ParkInfo. The loading panel is hidden before the try, so it
     * stays hidden even when parsing fails.
     */
    void showParkInfo(ParkInfoUtil.ParkInfo park, int page) {
        // re-enable paging between cars
        setVnoScrollable(true);

        loadingPanel.setVisibility(View.GONE);
        try {
            // Fee text is rounded half-up to two places, so "12.345" becomes 12.35. Printed as a
            // double, a fee of "5" shows as 5.0.
            double money = Double.parseDouble(park.fee);
            BigDecimal b = BigDecimal.valueOf(money);
            double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            moneyText.setText(f1 + getString(R.string.basic));

            // The two times use different zones: "now" is read in the device's default zone, while
            // entertime is read as UTC with a literal ".000Z" suffix.
            SimpleDateFormat now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            SimpleDateFormat previous = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000'Z'");
            previous.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            Date currDate = now.parse(park.now);
            Date historyDate = previous.parse(park.entertime);

            long diff = currDate.getTime() - historyDate.getTime();
            if (diff <= 0) {
                timeText.setText("00:00");
            } else {
                // Hours are not wrapped at a day. For example, 97500 s gives hours 97500/3600 = 27
                // and minutes 97500%3600/60 = 5, so the text is "27:05".
                long diffSeconds = diff / 1000;
                int diffMinutes = (int) (diffSeconds % 3600 / 60);
                int diffHours = (int) (diffSeconds / 60 / 60);
                timeText.setText(String.format("%02d", diffHours) + ":" + String.format("%02d", diffMinutes));
            }
            errorPanel.setVisibility(View.GONE);
            parkedPanel.setVisibility(View.VISIBLE);

            updatePayButton(f1, park.id, park.vno, park.pName, park.pid, park.state, park.cfpayment, page);
        } catch (Exception e) {
            e.printStackTrace();
            errorPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches the lock button between the unlock (red) and lock (green) look, and shows the lock
     * tag only when locked.
     */
    final void updateLockButton() {
        if (!TextUtils.isEmpty(lockStatus) && lockStatus.equals("1")) {
            lockButton.setText(getResources().getString(R.string.nolock));
            lockTagImage.setVisibility(View.VISIBLE);
            lockButton.setBackgroundColor(getResources().getColor(R.color.btn_red));
            lockButton.setRippleColor(getResources().getColor(R.color.btn_red_dark));
        } else {
            lockButton.setText(getResources().getString(R.string.lock));
            lockTagImage.setVisibility(View.INVISIBLE);
            lockButton.setBackgroundColor(getResources().getColor(R.color.btn_green));
            lockButton.setRippleColor(getResources().getColor(android.R.color.holo_green_dark));
        }
    }

    /**
     * The root view is passed along because showBanners looks up the indicator inside it.
     */
    void loadBanners(View view) {

        BannerManager bmc = new BannerManager(getActivity().getApplicationContext());
        bmc.getBanners(new BannerResultHandler(FragmentMain.this, view));
    }

    /**
     * Asks the server to flip the lock for one plate. lockFlag is the opposite of the current
     * lockStatus: "1" sends "0", and anything else sends "1".
     */
    void toggleCarLock(String vno) {
        Logger.debug("FragmentMain", "PayState = " + payState);
        // Locking is refused, with a toast, when the car is unlocked and payState is 1.
        if ("0".equals(lockStatus) && payState == 1) {
            Toast.makeText(getActivity().getApplicationContext(), "支付成功后无法锁车", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(lockStatus) && lockStatus.equals("1")) {
            lockFlag = "0";
        } else {
            lockFlag = "1";
        }
        currentVno = vno;
        ParkingInfoManager pimc = new ParkingInfoManager(getActivity().getApplicationContext());
        pimc.lockCar(lockFlag, vno, AppApplication.getRole(), new LockOperationListener(FragmentMain.this));
    }

    /**
     * Requests parking data for every car at once, with plates in the same order as vehicles.
     * vehicles must be non-null, and an empty list still sends an empty array.
     */
    final void loadParkingList() {
        String[] vnos = new String[vehicles.size()];
        for (int i = 0; i < vnos.length; i++) {
            // isParked is cleared on every vehicle first, so no flag survives from an earlier
            // result.
            vehicles.get(i).isParked = false;
            vnos[i] = vehicles.get(i).no;
        }

        ParkingInfoManager pimc = new ParkingInfoManager(getActivity().getApplicationContext());
        pimc.getParkingList(vnos, new VehicleListParkInfoListener(FragmentMain.this));
    }

    /**
     * Builds the banner pager from cached image URLs. If the cache holds no images, nothing on
     * screen changes.
     */
    final void showBanners(View view) {
        //banner show
        final List<View> views = new ArrayList<>();
        final SharedPreferences prefs = getActivity().getSharedPreferences("log_state", Context.MODE_PRIVATE);
        // Both sets come back in unspecified order, so banner order is not fixed. Each link is
        // stored after its image's URL and goes to that image's page.
        Set<String> imageListSet = prefs.getStringSet("BARNER_CACHE", new HashSet<String>());
        Set<String> adPathListSet = prefs.getStringSet("BARNER_AD_CACHE", new HashSet<String>());
        String[] imgUrl = new String[imageListSet.size()];

        if (imageListSet.size() != 0) {
            int j = 0;
            for (String string : imageListSet) {
                imgUrl[j] = string;
                j++;
            }
            for (String url : imgUrl) {

                SimpleDraweeView fvv = new SimpleDraweeView(getActivity().getApplicationContext());
                fvv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                fvv.setImageURI(Uri.parse(url));
                fvv.setScaleType(ImageView.ScaleType.FIT_XY);
                views.add(fvv);
            }

            for (String s : adPathListSet) {
                // Each ad entry is an image URL and a link joined by the first space; the link is
                // everything after that space.
                String image = s.substring(0, s.indexOf(' '));
                views.get(Arrays.asList(imgUrl).indexOf(image)).setOnClickListener(new BannerAdClickListener(FragmentMain.this, s.substring(image.length() + 1)));
            }


            ListPagerAdapter bannerAdapter = new ListPagerAdapter(getActivity().getApplicationContext(), views);
            SpringIndicator2 springIndicator = (SpringIndicator2) view.findViewById(R.id.indicator);
            bannerPager.setAdapter(bannerAdapter);
            bannerPager.resetPager();
            springIndicator.reset();
            springIndicator.setViewPager(bannerPager);
            springIndicator.setAlpha(1f);
            // Pending carousel messages are cleared so that a rebuild does not leave two cycles
            // queued; cycling only starts with more than one page.
            bannerHandler.removeCallbacksAndMessages(null);
            if (bannerAdapter.getPages().size() > 1) {
                bannerHandler.sendEmptyMessageDelayed(1, 100);
            }
            // The pager starts at size*10-1, so 3 images start on item 29.
            bannerPager.setCurrentItem(imageListSet.size() * 10 - 1);
        }

    }

    /**
     * Leaves only the loading panel visible.
     */
    public void showLoadingState() {
        loadingPanel.setVisibility(View.VISIBLE);
        errorPanel.setVisibility(View.GONE);
        noCarPanel.setVisibility(View.GONE);
        parkedPanel.setVisibility(View.GONE);
    }

    /**
     * An empty adapter is installed before the request, so the pager shows no old cars while
     * CarsResultHandler waits for the result.
     */
    public void loadUserCars(String role) {
        FragmentMainPagerAdapter pca = new FragmentMainPagerAdapter(FragmentMain.this, getActivity().getApplicationContext(), new ArrayList<View>());
        vnoAdapter = pca;
        vnoPager.setAdapter(pca);
        new CarsManager(getActivity().getApplicationContext()).getUsersCarsInfo(role, new CarsResultHandler(FragmentMain.this));
    }

    /**
     * The plate and its state go with the listener, so each result is tied to the car that asked
     * for it.
     */
    public void loadParkInfo(String vno, int carState) {
        new ParkingInfoManager(getActivity().getApplicationContext()).getParkInfoByVno(vno, new CurrentPageParkInfoListener(this, vno, carState));
    }


    /**
     * Passing false also makes the arrows unclickable, but their visibility is still worked out
     * from the current page.
     */
    public void setVnoScrollable(boolean scrollable) {
        vnoPager.setScrollable(scrollable);
        leftArrow.setClickable(scrollable);
        rightArrow.setClickable(scrollable);

        // The arrows only appear when the adapter's getCount() is above 1. The left arrow is hidden on
        // the first page and the right arrow on the last.
        if (vnoPager.getAdapter() != null && vnoPager.getAdapter().getCount() > 1) {
            if (vnoPager.getCurrentItem() == 0) {
                leftArrow.setVisibility(View.INVISIBLE);
                rightArrow.setVisibility(View.VISIBLE);
            } else if (vnoPager.getCurrentItem() == vnoPager.getAdapter().getCount() - 1) {
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.INVISIBLE);
            } else {
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.VISIBLE);
            }
        } else {
            leftArrow.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("FragmentMain", "onActivityResult");
        // a result code of 1 asks to reload the car list on resume
        if (resultCode == 1) {
            // Only the flag is set here. The reload happens in onResume, and only when the
            // adapter, its pages and vehicles already exist.
            updateVnos = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here is matched by the unregister in onDestroy; a view made again before
        // that keeps the one registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        updateVnos = false;
        // Fresco is initialized here, before showBanners creates SimpleDraweeView instances.
        Fresco.initialize(getActivity().getApplicationContext());
        final View v = inflater.inflate(R.layout.fragment_main, container, false);
        settingDialog = ProgressDialogs.showProgress(getActivity(), getString(R.string.set));

        moneyText = (TextView) v.findViewById(R.id.tvMoney);
        timeText = (TextView) v.findViewById(R.id.tvTime);
        noParkText = (TextView) v.findViewById(R.id.tvNoPark);
        funcButtonsLayout = (LinearLayout) v.findViewById(R.id.funcButtons);
        bottomLayout = (LinearLayout) v.findViewById(R.id.ll2);
        circularProgressBar = (ProgressBarCircularIndeterminate) v.findViewById(R.id.bar1);
        smoothProgressBar = (SmoothProgressBar) v.findViewById(R.id.bar2);
        vnoFailView = v.findViewById(R.id.viewVnoFail);
        parkInfoFailView = v.findViewById(R.id.tvPakeInfoFail);
        payButton = (ButtonRetangle2) v.findViewById(R.id.btnPay);
        // Both buttons run their ripple at twice their default speed.
        payButton.setRippSpeed(payButton.getRippSpeed() * 2);
        lockButton = (ButtonRetangle2) v.findViewById(R.id.btnLock);
        lockButton.setRippSpeed(lockButton.getRippSpeed() * 2);
        leftArrow = (ImageView) v.findViewById(R.id.left_vno);
        rightArrow = (ImageView) v.findViewById(R.id.right_vno);
        bannerPager = (ScrollerViewPager) v.findViewById(R.id.bannerMain);
        vnoPager = (ScrollerViewPager) v.findViewById(R.id.pagerVno);
        // The 20 dp gap between car pages is converted to pixels for this device.
        vnoPager.setPageMargin(DeviceUtils.dpToPx(getActivity().getApplicationContext(), 20.0F));
        pullRefreshLayout = (PullRefreshLayout) v.findViewById(R.id.pr);
        lockTagImage = (ImageView) v.findViewById(R.id.imgLockTag);
        loadingPanel = (RelativeLayout) v.findViewById(R.id.rlShow1);
        errorPanel = (RelativeLayout) v.findViewById(R.id.rlShow2);
        noCarPanel = (RelativeLayout) v.findViewById(R.id.rlShow3);
        parkedPanel = (RelativeLayout) v.findViewById(R.id.rlShow4);

        // Both handlers are created before loadBanners, so they exist by the time banner results
        // need bannerHandler.
        pagerHandler = new ParkingLockHandler(FragmentMain.this);
        bannerHandler = new AdCarouselHandler(FragmentMain.this);

        leftArrow.setOnClickListener(new PreviousPageClickListener(FragmentMain.this));
        rightArrow.setOnClickListener(new NextPageClickListener(FragmentMain.this));

        loadBanners(v);

        // Runs after every view is bound, because it needs the status panel and pullRefreshLayout.
        setupLayout(v);

        return v;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread because of its method name, so the view work inside
     * is allowed. The event is ignored while logged out.
     */
    public void onEventMainThread(CarsRefreshEvent event) {
        // reload the car list if a user is logged in
        if (AppApplication.isLoggedIn()) {
            loadUserCars(AppApplication.getRole());
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        paused = true;
    }

    /**
     * Chooses what the car area shows each time the fragment returns.
     */
    @Override
    public void onResume() {
        super.onResume();

        Logger.debug("FragmentMain", "onResume !");

        if (AppApplication.isLoggedIn()) {
            noParkText.setText(R.string.not_lebopark);
            noCarPanel.setVisibility(View.GONE);

            String username = AppApplication.getLoginUserId();
            Logger.debug("FragmentMain", "username = " + username);
            Logger.debug("FragmentMain", "isUpdateVnos = " + updateVnos);
            // With no adapter, no pages or no vehicles yet, the car list is loaded from scratch.
            if (vnoAdapter == null || vnoAdapter.getPages() == null || vehicles == null) {
                loadUserCars(AppApplication.getRole());

            } else if (updateVnos) {
                /*If the car list has to be updated, reload it*/
                loadUserCars(AppApplication.getRole());
                updateVnos = false;
            } else if (vnoPager.getCurrentItem() < vehicles.size()) {
                // Only states 1 and -2 fetch parking data. States -1, 0 and -3 get their own text,
                // and any other state keeps the default not_lebopark text set above.
                if (vehicles.get(vnoPager.getCurrentItem()).state == 1 || vehicles.get(vnoPager.getCurrentItem()).state == -2) {
                    loadParkInfo(vehicles.get(vnoPager.getCurrentItem()).no, vehicles.get(vnoPager.getCurrentItem()).state);
                } else {

                    parkedPanel.setVisibility(View.GONE);
                    noCarPanel.setVisibility(View.VISIBLE);
                    if (vehicles.get(vnoPager.getCurrentItem()).state == -1) {
                        noParkText.setText(getString(R.string.bind_car_fail));

                    }
                    if (vehicles.get(vnoPager.getCurrentItem()).state == 0) {
                        noParkText.setText(R.string.car_confirming);
                    }
                    if (vehicles.get(vnoPager.getCurrentItem()).state == -3) {
                        noParkText.setText(getString(R.string.bind_car_info));
                    }
                }
            } else {
                parkedPanel.setVisibility(View.GONE);
                noParkText.setText(R.string.no_car);
                noCarPanel.setVisibility(View.VISIBLE);
            }

        } else {
            // Logged out: a single page with an add-car button replaces the car list.
            List<View> views = new ArrayList<>();
            View view = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.item_vp_vno_add_car, null);
            Button btnAddCar = (Button) view.findViewById(R.id.item_btnAddCar);
            btnAddCar.setOnClickListener(new AddCarClickListener(FragmentMain.this));
            views.add(view);
            FragmentMainPagerAdapter pca = new FragmentMainPagerAdapter(this, getActivity().getApplicationContext(), views);
            vnoAdapter = pca;
            vnoPager.setAdapter(pca);
            pca.notifyDataSetChanged();


            circularProgressBar.setVisibility(View.GONE);
            loadingPanel.setVisibility(View.GONE);
            noParkText.setText(R.string.no_binding_car);
            noCarPanel.setVisibility(View.VISIBLE);
            parkedPanel.setVisibility(View.GONE);
        }

        // The carousel restarts with a 500 ms delay only when more than one banner view is
        // attached to the pager.
        if (bannerPager != null && bannerPager.getChildCount() > 0) {
            bannerHandler.removeCallbacksAndMessages(null);
            if (bannerPager.getChildCount() > 1) {
                bannerHandler.sendEmptyMessageDelayed(1, 500);
            }
        }
        paused = false;
    }
}
