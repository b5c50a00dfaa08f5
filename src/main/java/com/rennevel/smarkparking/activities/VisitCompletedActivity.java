/*
 * Screen that lists completed visit records for the current role. onCreate wires the title bar,
 * builds the list and its adapter, turns off XListView pull-refresh and pull-load, and requests
 * the first page. Results go to CompletedResultListener, and CompletedPullListener is registered
 * on the list. Analytics page timing opens in onResume and closes in onPause under TAG.
 */
package com.rennevel.smarkparking.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import com.analytics.agent.AnalyticsHelper;
import com.rennevel.sdk.managers.VisitManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.ruilang.smarkparking.R;

import java.util.ArrayList;

import org.com.cctest.view.XListView;

public class VisitCompletedActivity extends BaseActivity {
    LEBOTittleBar mBar;
    XListView mListView;
    TextView tvNoPkHis;
    CompletedAdapter mAdapter;
    ProgressDialog mProgressDialog;

    /**
     * Zero-based page index; getDatas multiplies it by COUNT to get the request offset.
     */
    public int page;
    public static final int COUNT = 20;
    protected static final String TAG="VisitCompletedActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_completed);
        mBar = (LEBOTittleBar) findViewById(R.id.LEBOTitleAppHistory);
        mListView = (XListView) findViewById(R.id.lv_Ongoing);
        tvNoPkHis=(TextView) findViewById(R.id.tvNoPkHis);
        mAdapter = new CompletedAdapter(this, null, this);
        mListView.setAdapter(mAdapter);

        mBar.setTittle(R.string.overdue_visit);
        mBar.setLeftBtnImgResource(R.mipmap.back);
        mBar.setLeftBtnListener(new CompletedBackClickListener(this));
        mProgressDialog=new ProgressDialog(this);
        page=0;
        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(false);
        initListView();
        getDatas();
    }

    /**
     * Offset example: page 2 with COUNT 20 requests records starting at 40; the "0" argument is
     * passed unchanged.
     */
    final void getDatas() {
        new VisitManager(this).getVisithistory(AppApplication.getRole(), "0", page * COUNT,
                new CompletedResultListener(this));
    }

    private void initListView() {
        // Replaces the adapter set earlier in onCreate with one backed by an empty list and the
        // application context.
        mAdapter = new CompletedAdapter(this, new ArrayList<>(), getApplicationContext());
        // 为listView绑定一个适配器
        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(new CompletedPullListener(this));
    }

    @Override
    public void handleMessege(Message msg) {

    }

    @Override
    public EditText[] getHideInputEditTexts() {
        return new EditText[0];
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with AnalyticsHelper.onPageEnd(TAG) in onPause, using the same TAG.
        AnalyticsHelper.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd(TAG);
    }

}
