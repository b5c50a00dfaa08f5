/*
 * Shows one category of messages, chosen by the "typecode" intent extra, in a pull-to-refresh
 * list, and lets the user switch to a multi-choice mode to delete several messages at once.
 * onCreate wires the title bar and list, then asks MessageManager for the first page. Results and
 * gestures come back through listener objects that are handed this activity. changeState flips
 * listMode between MODE_NORMAL and MODE_MULTY_CHOICE, swapping the title-bar buttons and sliding a
 * bottom delete menu in or out. The delete path runs from the menu click through showDeleteDialog
 * to updateState, and both read the ids collected in deletList.
 */
package com.rennevel.smarkparking.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.nineoldandroids.animation.ValueAnimator;
import com.analytics.agent.AnalyticsHelper;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.MsgEntryUtil;
import com.rennevel.sdk.managers.MessageManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.ruilang.smarkparking.R;

import java.util.ArrayList;
import java.util.List;

import org.com.cctest.view.XListView;

public class TestMessageDetailActivity extends BaseActivity {
    TextView tvNoMsg;
    public static final int REQUEST_CODE_REFRESH = 0;
    public static final int MODE_NORMAL = 1;
    public static final int MODE_MULTY_CHOICE = 2;
    public static final int UPDATE_TAG_DELETE = -1;
    public static final int UPDATE_TAG_READED = 1;
    private static final String TAG = TestMessageDetailActivity.class.getSimpleName();
    XListView mListView;
    LEBOTittleBar mTitle;
    MessageDetailAdapter mAdapter;
    /**
     * Holds MODE_NORMAL or MODE_MULTY_CHOICE; after onCreate, changeState is the only shown code
     * that changes it.
     */
    int listMode;
    /**
     * Messages picked for deletion in multi-choice mode. Only their id fields are sent, and the
     * list is cleared each time the mode returns to normal.
     */
    List<MsgEntryUtil.MsgPmessage> deletList;

    /**
     * Zero-based page index; getMessages turns it into an offset of page * COUNT.
     */
    int page;
    static final int COUNT = 20;
    ProgressDialog mProgressDialog;

    /**
     * Laid-out height of llBtnMenu, used as the end value of the show animation and the start
     * value of the hide animation; it stays 0 until the first layout pass.
     */
    int mHeaderViewHeight;
    View llBtnMenu;
    ImageButton btnDelete;
    private boolean bolean;
    /**
     * Passed to setPullLoadEnable when leaving multi-choice mode, so load-more comes back only if
     * this is true at that moment.
     */
    boolean type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagedetail);
        mListView = (XListView) findViewById(R.id.ListViewMsg);
        tvNoMsg = (TextView) findViewById(R.id.tvNoMsg);
        mListView.setbackground(R.color.msg_time_gray);
        llBtnMenu = findViewById(R.id.llBtnMenu);
        mTitle = (LEBOTittleBar) findViewById(R.id.LEBOTitleMessage);
        mTitle.setTittle(getString(R.string.user_msg));
        mTitle.setLeftBtnImgResource(R.mipmap.back);
        mTitle.setLeftBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTitle.setRightTextListener(new EditModeClickListener2(this));
        page = 0;
        listMode = MODE_NORMAL;
        initListView();
        // Both pull gestures start disabled; getMessages below issues the request for page 0.
        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(false);
        getMessages();
        initBottomVIew();
        // remember the menu's laid-out height for the show/hide animation
        llBtnMenu.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                mHeaderViewHeight = llBtnMenu.getHeight();
                // Removing the listener at once keeps only the first measured height. If
                // showBottomView runs before that pass, the animator goes from 0 to 0.
                llBtnMenu.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }


    private void initBottomVIew() {
        llBtnMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showDeleteDialog();
            }
        });
    }


    public void showDeleteDialog() {
        // The ids array here only tests whether anything is selected; updateState builds it again
        // after confirmation.
        String ids[] = new String[deletList.size()];
        for (int i = 0; i < deletList.size(); i++) {
            ids[i] = deletList.get(i).id;
        }
        if (ids.length <= 0) {
            Toast.makeText(getApplicationContext(), R.string.no_dispose, Toast.LENGTH_SHORT).show();
        } else {
            final AlertDialog.Builder dialog = new AlertDialog.Builder(this);

            dialog.setTitle(R.string.app_tip);
            dialog.setMessage(getString(R.string.whether_delete));
            // The dialog is not cancelable, so only its two buttons close it.
            dialog.setCancelable(false);
            dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // updateState reads deletList again at this point, so the messages deleted are
                    // those selected when OK is pressed.
                    updateState(UPDATE_TAG_DELETE);
                }
            });
            dialog.setNegativeButton(getString(R.string.app_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        }

    }

    /**
     * Chooses the branch from the current listMode, so each call toggles the mode. Entering
     * multi-choice mode disables both pull gestures and turns the left title slot into a
     * select-all control. Leaving it restores the back icon, clears the selection and re-enables
     * refresh.
     */
    final void changeState(int isSelectAll) {
        if (listMode == MODE_NORMAL) {
            mTitle.setRightText(getString(R.string.app_cancel));
            mTitle.setLeftText(getString(R.string.check_all));
            mTitle.setLeftTextListener(new SelectAllClickListener2(this));
            mTitle.setLeftBtnImgResource(R.drawable.shape_none);
            listMode = MODE_MULTY_CHOICE;
            showBottomView();
            mListView.setPullLoadEnable(false);
            mListView.setPullRefreshEnable(false);
            // Redraws the rows so the adapter can render them for the new listMode.
            mAdapter.notifyDataSetChanged();
        } else {
            mTitle.setRightText(getString(R.string.edit));
            mTitle.setLeftText(null);
            mTitle.setLeftTextListener(null);
            mTitle.setLeftBtnImgResource(R.mipmap.back);
            listMode = MODE_NORMAL;
            // Clearing here means the next entry into multi-choice mode starts with nothing
            // selected.
            deletList.clear();
            hideBottomView();
            Logger.debug(TAG, "type = " + type);
            mListView.setPullLoadEnable(type);
            mListView.setPullRefreshEnable(true);
            mAdapter.notifyDataSetChanged();
        }
    }


    public void showBottomView() {
        // The menu is made visible before the animator runs from 0 up to mHeaderViewHeight over
        // 300 ms with acceleration.
        llBtnMenu.setVisibility(View.VISIBLE);
        final ValueAnimator valueAnimator2 = ValueAnimator
                .ofInt(0, mHeaderViewHeight);
        valueAnimator2.setTarget(llBtnMenu);
        valueAnimator2.setInterpolator(new AccelerateInterpolator());
        valueAnimator2.addUpdateListener(new MenuExpandAnimListener(this));
        valueAnimator2.setDuration(300L);
        valueAnimator2.start();
    }

    /**
     * Runs the reverse animation, from the height down to 0 with deceleration; this method does
     * not change visibility.
     */
    public void hideBottomView() {


        final ValueAnimator valueAnimator2 = ValueAnimator
                .ofInt(mHeaderViewHeight, 0);
        valueAnimator2.setTarget(llBtnMenu);
        valueAnimator2.setInterpolator(new DecelerateInterpolator());
        valueAnimator2.addUpdateListener(new MenuCollapseAnimListener(this));

        valueAnimator2.setDuration(300L);
        valueAnimator2.start();

    }

    // deletes the messages selected in multi-choice mode
    final void updateState(int updateTag) {
        String ids[] = new String[deletList.size()];
        for (int i = 0; i < deletList.size(); i++) {
            ids[i] = deletList.get(i).id;
        }
        MessageManager manager = new MessageManager(getApplicationContext());
        // With nothing selected, a toast appears and no request is made.
        if (ids.length <= 0) {
            Toast.makeText(getApplicationContext(), R.string.no_dispose, Toast.LENGTH_SHORT).show();
        } else {
            manager.DeletePmessageByIds(ids, new DeleteMessageResultListener(this));
        }
    }

    final void getMessages() {
        MessageManager manager = new MessageManager(getApplicationContext());
        // Requests COUNT (20) messages for the logged-in user starting at page * COUNT. For page 2
        // the offset is 40, covering items 40 to 59. typecode is null if the intent carried no
        // such extra.
        manager.getPmessageByTypecode(AppApplication.getLoginUserId(),
                getIntent().getStringExtra("typecode"),
                page * COUNT,
                COUNT,
                new PMessageResultListener(this));
    }


    private void initListView() {
        // The adapter starts with an empty list; PullRefreshListener3 receives this activity to
        // handle the pull gestures.
        mAdapter = new MessageDetailAdapter(this, this.getApplicationContext(), new ArrayList<MsgEntryUtil.MsgPmessage>());
        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(new PullRefreshListener3(this));
    }

    final void showDialog() {
        // A single ProgressDialog is created on first use and reused. It is not cancelable, so it
        // stays up until hideDialog dismisses it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    final void hideDialog() {
        // Does nothing when no dialog was ever created or when it is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    final void stopListView() {
        // Ends both the refresh and the load-more indicators, whichever gesture was active.
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    /**
     * This screen handles no handler messages.
     */
    @Override
    public void handleMessege(Message msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume, so analytics records the time spent on this page
        // under TAG.
        AnalyticsHelper.onPageEnd(TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart(TAG);
    }

    @Override
    public EditText[] getHideInputEditTexts() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 0 redraws the list whatever the resultCode; no new fetch is
        // made.
        if (requestCode == REQUEST_CODE_REFRESH)
        {
            mAdapter.notifyDataSetChanged();
        }
    }
}
