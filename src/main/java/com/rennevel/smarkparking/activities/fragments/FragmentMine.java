/*
 * Shows the signed-in user's header, balance, coupon count and month-card count on the "mine"
 * screen, along with a grid of function shortcuts. onCreateView builds the view and subscribes the
 * fragment to the default EventBus. Login events, avatar-refresh events and the fragment becoming
 * visible again all lead to refreshUserInfo, while a mine-refresh event calls the three load
 * methods directly. Each load method starts an asynchronous manager request whose result handler
 * receives this fragment, so the handler can fill the rise-number text views. Activity results
 * with code 1 are passed on as an ActivityResultEvent.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gc.materialdesign.views.LayoutRipple;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.UrlUtil;
import com.rennevel.sdk.managers.DisCouponManager;
import com.rennevel.sdk.managers.MonthCardManager;
import com.rennevel.sdk.managers.RechargeManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.components.textviews.RiseNumberTextView;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

import org.json.JSONArray;

public class FragmentMine extends Fragment {

    private LayoutRipple discountRipple;
    private LayoutRipple rechargeRipple;
    private LayoutRipple monthCardRipple;
    private RelativeLayout loginRl;
    private TextView userNoText;
    private boolean initialized = true;

    /**
     * Only one of these two is visible at a time: the login prompt while logged out, the
     * information block while logged in; refreshUserInfo switches them, using INVISIBLE, so the
     * hidden one still takes up its space.
     */
    private RelativeLayout loginPromptLayout, informationLayout;

    RiseNumberTextView discountText, balanceText, monthCardText;

    GridView gridView;
    /**
     * Parallel arrays: the title at index i goes with the icon at the same index in menuIcons, and
     * likewise for the short pair, so entries must be added or removed in both arrays of a pair
     * (six full entries, four short).
     */
    String[] menuTitles = {"车位预约", "来访预约", "车辆管理", "停车历史", "代付车费", "芯城地磁"};
    String[] shortMenuTitles = {"来访预约", "车辆管理", "停车历史", "代付车费"};
    int[] menuIcons = {R.mipmap.neworderstall, R.mipmap.newvisitstall, R.mipmap.newchargecar, R.mipmap.newparkhistroy, R.mipmap.carfare, R.mipmap.newmaoxincheng};
    int[] shortMenuIcons = {R.mipmap.newvisitstall, R.mipmap.newchargecar, R.mipmap.newparkhistroy, R.mipmap.carfare};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Fresco must be initialized before the layout is inflated, because the layout holds the
        // SimpleDraweeView avatar.
        Fresco.initialize(getActivity());
        View rootView = inflater.inflate(R.layout.layout_mine, container, false);

        loginPromptLayout = (RelativeLayout) rootView.findViewById(R.id.rl_login);
        informationLayout = (RelativeLayout) rootView.findViewById(R.id.rl_information);

        rechargeRipple = (LayoutRipple) rootView.findViewById(R.id.Recharge);
        // The balance tile is hidden unless the application property isMyBalanceUI is true; the
        // coupon tile and its separate DiscountView are hidden together unless isCouponShow is
        // true.
        if (!AppApplication.isPropertyTrue("isMyBalanceUI")) {
            rechargeRipple.setVisibility(View.GONE);
        }

        View discountView = rootView.findViewById(R.id.DiscountView);
        discountRipple = (LayoutRipple) rootView.findViewById(R.id.Discount);
        if (!AppApplication.isPropertyTrue("isCouponShow")) {
            discountRipple.setVisibility(View.GONE);
            discountView.setVisibility(View.GONE);
        }

        monthCardRipple = (LayoutRipple) rootView.findViewById(R.id.MonthCard);

        gridView = (GridView) rootView.findViewById(R.id.my_gridview);
        gridView.setAdapter(new FunctionGridAdapter(this, getActivity()));
        loginRl = (RelativeLayout) rootView.findViewById(R.id.loginrl);
        userNoText = (TextView) rootView.findViewById(R.id.tv_userno);

        discountText = (RiseNumberTextView) rootView.findViewById(R.id.tv_discou);
        balanceText = (RiseNumberTextView) rootView.findViewById(R.id.tv_balance);
        monthCardText = (RiseNumberTextView) rootView.findViewById(R.id.tvMonthCard);

        bindClickListeners();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void bindClickListeners() {
        // Each tile's ripple runs at twice the speed the view reports; calling this again on the
        // same views would double it again, so it runs once per created view.
        discountRipple.setRippleSpeed(discountRipple.getRippleSpeed() * 2);
        discountRipple.setOnClickListener(new CouponClickListener(this));
        rechargeRipple.setRippleSpeed(rechargeRipple.getRippleSpeed() * 2);
        rechargeRipple.setOnClickListener(new RechargeClickListener(this));
        monthCardRipple.setRippleSpeed(monthCardRipple.getRippleSpeed() * 2);
        monthCardRipple.setOnClickListener(new RentedParkClickListener(this));
        loginRl.setOnClickListener(new PersonalInfoClickListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * greenrobot EventBus picks the onEventMainThread overload by event type and calls it on the
     * UI thread, so these handlers may touch views directly.
     */
    public void onEventMainThread(HeadRefreshEvent event) {
        refreshUserInfo();
    }

    public void onEventMainThread(LogInEvent event) {
        refreshUserInfo();
    }

    /**
     * Reloads only the three figures and leaves the header and avatar as they are; does nothing
     * while logged out.
     */
    public void onEventMainThread(MineRefreshEvent event) {
        if (AppApplication.isLoggedIn()) {
            loadBalance();
            loadCoupons();
            loadMonthCard();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // 隐藏->显示
            refreshUserInfo();
        }
    }

    private void refreshUserInfo() {
        // Logged out: the coupon count is reset to 0, the prompt is shown and the default avatar
        // is set. Logged in: the id is masked as its first three characters, four asterisks and
        // everything from index 7 on, so 13812345678 becomes 138****5678; an id shorter than seven
        // characters makes substring throw.
        if (!AppApplication.isLoggedIn()) {

            discountText.setText("0");
            loginPromptLayout.setVisibility(View.VISIBLE);
            informationLayout.setVisibility(View.INVISIBLE);

            SimpleDraweeView imgHead = (SimpleDraweeView) getView().findViewById(R.id.imgHead);
            Drawable d1 = getActivity().getResources().getDrawable(R.mipmap.touxiang);
            imgHead.setImageDrawable(d1);
        } else {

            // Mask the user id: keep the first three and everything from the eighth character on
            userNoText.setText(AppApplication.getLoginUserId().substring(0, AppApplication.getLoginUserId().length()
                    - AppApplication.getLoginUserId().substring(3).length()) + "****" + AppApplication
                    .getLoginUserId().substring(7));

            SimpleDraweeView imgHead = (SimpleDraweeView) getView().findViewById(R.id.imgHead);
            Uri imageUri = Uri.parse(UrlUtil.getDownloadHeadPicFileUrl(AppApplication.getAvatar(), getActivity()
                    .getApplicationContext()));
            imgHead.setImageURI(imageUri);
            AppApplication.getPhone();

            loginPromptLayout.setVisibility(View.INVISIBLE);
            informationLayout.setVisibility(View.VISIBLE);

            // After login all three figures are requested again, and each answer arrives
            // asynchronously through its own handler.
            loadBalance();
            loadCoupons();
            loadMonthCard();
        }
    }

    private void loadMonthCard() {
        MonthCardManager mCM = new MonthCardManager(getActivity());
        mCM.getVUMcardByCount(AppApplication.getRole(), 0.0, new MonthCardResultHandler(FragmentMine.this));
    }

    public void loadBalance() {
        RechargeManager rm = new RechargeManager(getActivity());
        rm.getUserAccountBalance(AppApplication.getRole(), new BalanceResultHandler(FragmentMine.this));
    }

    public void loadCoupons() {
        DisCouponManager dcm = new DisCouponManager(getActivity());
        // The coupon types are sent as a JSON string; with the single entry "1" it serializes to
        // ["1"].
        JSONArray types = new JSONArray();
        types.put("1");
        dcm.getDiscountCoupon(AppApplication.getRole(), types.toString(), 0, new DiscountCouponResultHandler
                (FragmentMine.this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("FragmentMine", "onActivityResult! resultCode = " + resultCode);
        // Only result code 1 is forwarded to EventBus subscribers; any other code is just logged.
        if (resultCode == 1) {
            EventBus.getDefault().post(new ActivityResultEvent());
        }
    }

}
