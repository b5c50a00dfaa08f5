/*
 * Lists system messages of the category given by the "typecode" intent extra and supports
 * selecting several for deletion. onCreate sets up the title bar and XListView, then getMessages
 * fetches the first page of COUNT items through MessageManager; SystemDetailListResultListener
 * receives the result. Taps on the right title text go to SystemDetailResetSelectionListener, and
 * changeState toggles multi-choice mode, which shows a bottom menu. A click on that menu opens a
 * confirmation dialog, and confirming leads to the delete request in updateState. deletList
 * carries the selected messages between these steps.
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
import android.widget.TextView;
import android.widget.Toast;

import com.nineoldandroids.animation.ValueAnimator;
import com.analytics.agent.AnalyticsHelper;
import com.rennevel.sdk.datas.MsgEntryUtil.MsgPmessage;
import com.rennevel.sdk.managers.MessageManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.ruilang.smarkparking.R;

import java.util.ArrayList;
import java.util.List;

import org.com.cctest.view.XListView;

public class TestMessageSystemDetailActivity extends BaseActivity {
    TextView tvNoMsg;
    public static final int REQUEST_CODE_REFRESH = 0;
    public static final int MODE_NORMAL = 1;
    public static final int MODE_MULTY_CHOICE = 2;
    public static final int UPDATE_TAG_DELETE = -1;
    private static final String TAG = TestMessageSystemDetailActivity.class.getSimpleName();
    XListView mListView;
    LEBOTittleBar mTitle;
    SystemDetailAdapter mAdapter;
    /**
     * Either MODE_NORMAL or MODE_MULTY_CHOICE; onCreate starts it at normal and changeState
     * switches it.
     */
    int listMode;
    /**
     * Selected messages whose ids feed the confirmation check and the delete call; emptied
     * whenever normal mode is restored.
     */
    List<MsgPmessage> deletList;

    /**
     * Page number that starts at 0; the fetch offset is page * COUNT.
     */
    int page;
    static final int COUNT = 20;
    ProgressDialog mProgressDialog;

    /**
     * Height of the bottom menu after its first layout; the animators run between 0 and this
     * value.
     */
    int mHeaderViewHeight;
    View llBtnMenu;
    /**
     * Decides whether load-more is re-enabled when multi-choice mode ends.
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
        mTitle.setTittle(getString(R.string.system_msg));
        mTitle.setLeftBtnImgResource(R.mipmap.back);
        mTitle.setLeftBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTitle.setRightTextListener(new SystemDetailResetSelectionListener(this));
        page = 0;
        listMode = MODE_NORMAL;
        initListView();
        // Pull refresh and load-more both start off; the first page is requested just below.
        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(false);
        getMessages();
        initBottomVIew();
        // remember the menu's laid-out height for the show/hide animation
        llBtnMenu.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                mHeaderViewHeight = llBtnMenu.getHeight();
                // The listener removes itself, so only the height from the first layout is stored.
                // Before that pass the value is 0, and a show animation would run from 0 to 0.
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
        // Collecting ids here only decides between the empty-selection toast and the confirmation
        // dialog.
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
            // Non-cancelable, so back or an outside tap does not dismiss it.
            dialog.setCancelable(false);
            dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The selection is read again inside updateState, so changes made while the
                    // dialog is open are not possible; the ids come from deletList as it stands
                    // now.
                    updateState(UPDATE_TAG_DELETE);
                }
            });
            dialog.setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        }

    }

    /**
     * Toggles according to the current listMode, and the argument is not read. Going into
     * multi-choice mode replaces the back icon with an empty shape and shows "check all" wired to
     * SystemDetailSelectAllListener. Coming out restores "edit" and the back icon and clears
     * deletList.
     */
    final void changeState(int isSelectAll) {
        if (listMode == MODE_NORMAL) {
            mTitle.setRightText(getString(R.string.app_cancel));
            mTitle.setLeftText(getString(R.string.check_all));
            mTitle.setLeftTextListener(new SystemDetailSelectAllListener(this));
            mTitle.setLeftBtnImgResource(R.drawable.shape_none);
            listMode = MODE_MULTY_CHOICE;
            showBottomView();
            mListView.setPullLoadEnable(false);
            mListView.setPullRefreshEnable(false);
            // Rebinds all rows so they reflect the mode change.
            mAdapter.notifyDataSetChanged();
        } else {
            mTitle.setRightText(getString(R.string.edit));
            mTitle.setLeftText(null);
            mTitle.setLeftTextListener(null);
            mTitle.setLeftBtnImgResource(R.mipmap.back);
            listMode = MODE_NORMAL;
            deletList.clear();
            hideBottomView();
            // Load-more follows type while refresh is always re-enabled, for example staying off
            // when type is false.
            mListView.setPullLoadEnable(type);
            mListView.setPullRefreshEnable(true);
            mAdapter.notifyDataSetChanged();
        }
    }


    public void showBottomView() {
        // Visibility is set first so the 300 ms accelerating animation from 0 to the stored height
        // is seen.
        llBtnMenu.setVisibility(View.VISIBLE);
        final ValueAnimator valueAnimator2 = ValueAnimator
                .ofInt(0, mHeaderViewHeight);
        valueAnimator2.setTarget(llBtnMenu);
        valueAnimator2.setInterpolator(new AccelerateInterpolator());
        valueAnimator2.addUpdateListener(new SystemDetailMenuHeightAnimListener(this));
        valueAnimator2.setDuration(300L);
        valueAnimator2.start();
    }

    /**
     * Animates from the stored height to 0 with deceleration over 300 ms and leaves visibility as
     * it is.
     */
    public void hideBottomView() {


        final ValueAnimator valueAnimator2 = ValueAnimator
                .ofInt(mHeaderViewHeight, 0);
        valueAnimator2.setTarget(llBtnMenu);
        valueAnimator2.setInterpolator(new DecelerateInterpolator());
        valueAnimator2.addUpdateListener(new SystemDetailMenuHeightUpdateListener(this));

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
        // An empty selection only shows the no_dispose toast and sends nothing.
        if (ids.length <= 0) {
            Toast.makeText(getApplicationContext(), R.string.no_dispose, Toast.LENGTH_SHORT).show();
        } else {
            // SystemDetailDeleteResultListener receives this activity to act on the result.
            manager.DeletePmessageByIds(ids, new SystemDetailDeleteResultListener(this));
        }
    }

    final void getMessages() {
        MessageManager manager = new MessageManager(getApplicationContext());
        // Fetches 20 items for the logged-in user at offset page * COUNT, so page 1 covers items
        // 20 to 39. A missing "typecode" extra is passed as null.
        manager.getPmessageByTypecode(AppApplication.getLoginUserId(),
                getIntent().getStringExtra("typecode"),
                page * COUNT,
                COUNT,
                new SystemDetailListResultListener(this));
    }


    private void initListView() {
        // The adapter starts with an empty list; SystemDetailRefreshListener is given this
        // activity for the pull gestures.
        mAdapter = new SystemDetailAdapter(this, this.getApplicationContext(), new ArrayList<MsgPmessage>());
        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(new SystemDetailRefreshListener(this));
    }

    final void showDialog() {
        // Created once on demand and reused, and not cancelable, so it closes only through
        // hideDialog.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    final void hideDialog() {
        // Skips the dismiss when no dialog exists or none is showing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    final void stopListView() {
        // Stops both indicators so neither stays spinning after a request ends.
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    /**
     * No handler messages are processed on this screen.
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
        // Ends the analytics page session that onResume started under TAG.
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
        // Request code 0 triggers a redraw regardless of resultCode, without fetching again.
        if (requestCode == REQUEST_CODE_REFRESH) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
