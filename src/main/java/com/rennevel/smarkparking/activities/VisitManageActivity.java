/*
 * Screen for managing visit entries. It shows a paged list of visit records requested through
 * VisitManager and sends taps on the title bar, bottom text and button to dedicated listener
 * classes. It registers with EventBus in onCreate and unregisters in onDestroy. A
 * JurisdictionAppliedEvent clears the list and reloads it from the first page. Requests use page *
 * COUNT as the offset and report to VisitManageListener; a record is deleted through a
 * confirmation dialog built for its id.
 */
package com.rennevel.smarkparking.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.agent.AnalyticsHelper;
import com.rennevel.sdk.managers.VisitManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.components.ButtonRetangle2;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.com.cctest.view.XListView;

public class VisitManageActivity extends BaseActivity {
    private LEBOTittleBar mBar;
    XListView mListView;
    VisitManageAdapter mAdapter;
    private TextView BottomTv;
    ButtonRetangle2 btnExit;
    Dialog mDialog;
    LinearLayout BuyRecord;
    View noBR;
    /**
     * Zero-based page counter, reset to 0 at creation and on each applied event.
     */
    public int page;
    public static final int COUNT = 20;
    protected static final String TAG="VisitManageActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_visit_manage);
        BottomTv = (TextView)findViewById(R.id.bottom_tv);
        noBR=findViewById(R.id.LlnoBR);
        BuyRecord = (LinearLayout)findViewById(R.id.ll_buyrecord);
        mBar = (LEBOTittleBar) findViewById(R.id.LEBOTitleVisit);

        btnExit = (ButtonRetangle2)findViewById(R.id.btnExit);
        // Sets the button's ripple speed to four times its current value.
        btnExit.setRippSpeed(btnExit.getRippSpeed()*4);
        mListView = (XListView) findViewById(R.id.visit_manage_list);
        mDialog= ProgressDialogs.showProgress(this,"");

        // initListView below replaces this adapter with one backed by an empty list.
        mAdapter = new VisitManageAdapter(this, null, this);
        // 为listView绑定一个适配器
        mListView.setAdapter(mAdapter);
        mBar.setLeftBtnImgResource(R.mipmap.back);
        mBar.setTittle(R.string.visit_manage);
        mBar.setRightText(R.string.apply_for);
        mBar.setRightTextColor(R.color.white);
        initListener();
        page=0;
        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(false);
        initListView();
        getVisitList();
    }

    public void initListener(){
        btnExit.setOnClickListener(new ManageAddParkClickListener(this));
        mBar.setLeftBtnListener(new ManageBackClickListener(this));
        BottomTv.setOnClickListener(new ManageHistoryClickListener(this));
        mBar.setRightTextListener(new ManageParkClickListener(this));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 收到事件后清空并刷新列表
     *
     * @param event 事件
     */
    public void onEventMainThread(JurisdictionAppliedEvent event) {
        // Clearing the items and resetting page before the request makes the reload start at
        // offset 0, with none of the old rows left in the adapter.
        mAdapter.getItems().clear();
        page = 0;
        getVisitList();
    }

    /**
     * Builds the delete confirmation for one record id without showing it. The positive button
     * passes the id to DeleteConfirmListener2; the negative button goes to
     * ManageCancelClickListener.
     */
    final Dialog getDeleteCollectDialog(final String id) {

        final android.support.v7.app.AlertDialog myDialog
                = new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle(R.string.delete_visitpark)
                .setMessage(R.string.prompt_visitpark)
                .create();
        myDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok),
                new DeleteConfirmListener2(this,id));
        myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.app_cancel),
                new ManageCancelClickListener(this));

        return myDialog;
    }

    final void getVisitList() {
        // Example: page 1 with COUNT 20 requests entries from offset 20 for the current role.
        new VisitManager(this).requestVisitmanages(AppApplication.getRole(), page*COUNT, new VisitManageListener(this));
    }

    private void initListView() {
        mAdapter = new VisitManageAdapter(this, new ArrayList<>(), getApplicationContext());
        // 为listView绑定一个适配器
        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(new ManagePullListener(this));
    }

    @Override
    public void handleMessege(Message msg) {

    }

    @Override
    public EditText[] getHideInputEditTexts() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd(TAG);
    }
}
