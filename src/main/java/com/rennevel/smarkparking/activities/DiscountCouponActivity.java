/*
 * Shows the user's discount coupons in an XListView and fetches them once, in onCreate, through
 * DisCouponManager. The request is filtered by status "1" and starts at offset page*COUNT. Results
 * go to CouponListResultListener, and the pull listener and the bottom text's overdue-coupon
 * listener also receive this activity. page and COUNT form the paging: page 2 gives offset 40.
 * Pull-to-refresh and load-more both start disabled.
 */
package com.rennevel.smarkparking.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.agent.AnalyticsHelper;
import com.rennevel.sdk.datas.DisCouponUtil;
import com.rennevel.sdk.managers.DisCouponManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.ruilang.smarkparking.R;

import java.util.ArrayList;
import java.util.List;

import org.com.cctest.view.XListView;
import org.json.JSONArray;

/**
 * Description: 优惠券列表界面
 */
public class DiscountCouponActivity extends BaseActivity {
    protected static final String TAG = "DiscountCouponActivity";

    LEBOTittleBar mBar;
    LinearLayout mLlBuyrecord;
    XListView mListView;
    List<DisCouponUtil.DiscountCoupon> list;

    Dialog mDialog;
    DiscountCouponAdapter mAdapter;
    private TextView mBottomTv;

    /**
     * Page size; the request offset is page times this value.
     */
    static final int COUNT = 20;
    /**
     * Zero-based page index, set to 0 in onCreate; nothing in this class moves it forward.
     */
    int page;
    View noCP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_coupon);

        mBar = (LEBOTittleBar) findViewById(R.id.LEBOTitleDisCou);
        mLlBuyrecord = (LinearLayout) findViewById(R.id.ll_buyrecord);
        mBottomTv = (TextView) findViewById(R.id.bottom_tv);
        mListView = (XListView) findViewById(R.id.discount_coupon_list);
        noCP = findViewById(R.id.noCP);
        mBar.setTittle(R.string.discount_coupon);
        mBar.setLeftBtnImgResource(R.mipmap.back);

        page = 0;
        // Both pull gestures start off, so the list only changes when code re-enables them or
        // calls getdata.
        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(false);


        initListener();
        // The adapter is set up before getdata runs, so it exists by the time results arrive.
        initListView();
        getdata();
    }


    final void getdata() {
        DisCouponManager mManager = new DisCouponManager(this);
        JSONArray statusArray = new JSONArray();
        statusArray.put("1");
        // Offset example: page 0 gives 0 and page 1 gives 20, so each call asks for the next block
        // of COUNT.
        mManager.getDiscountCoupon(AppApplication.getRole(), statusArray.toString(), page*COUNT, new CouponListResultListener(this));
    }

    public void initListener() {
        mBar.setLeftBtnListener(new CouponBackListener(this));

        mBottomTv.setOnClickListener(new OpenOverdueCouponListener(this));
    }

    private void initListView() {
        // Starts with an empty list rather than null.
        mAdapter = new DiscountCouponAdapter(this, new ArrayList<DisCouponUtil.DiscountCoupon>(), this);
        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(new CouponPullListener(this));

    }

    private void stopListView() {
        mListView.stopLoadMore();
        mListView.stopRefresh();
    }


    @Override
    public EditText[] getHideInputEditTexts() {
        return new EditText[0];
    }

    @Override
    public void handleMessege(Message msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unlike the coupon chooser, resuming does not refetch; only onCreate loads data.
        AnalyticsHelper
                .onPageStart(TAG);

    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper
                .onPageEnd(TAG);
    }


}
