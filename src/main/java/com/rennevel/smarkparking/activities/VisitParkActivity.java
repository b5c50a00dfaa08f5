/*
 * Screen that loads the parks available for visits and lets the user filter them through a search
 * field. Each onResume requests the park list from VisitManager with a MemberCardsListener, so the
 * data is fetched again whenever the screen returns to the foreground. Typing goes to
 * SearchTextWatcher. List taps, back, taps on the search field and the clear button each have
 * their own listener class. A child result of RESULT_CODE_LOG_IN_AFTER_REGISTER closes this
 * screen.
 */
package com.rennevel.smarkparking.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.analytics.agent.AnalyticsHelper;
import com.rennevel.sdk.datas.VUMonthCardUtil;
import com.rennevel.sdk.managers.VisitManager;
import com.rennevel.smarkparking.components.LEBOMessagePrompt;
import com.ruilang.smarkparking.R;

import java.util.List;

public class VisitParkActivity extends BaseActivity {
    ListView mListView;
    List<VUMonthCardUtil.MemberCards> data_pname ;
    List<VUMonthCardUtil.MemberCards> search_data;
    VisitParkAdapter mSearchAdapter;
    private EditText mEditSearch;
    Dialog mDialog;
    EditText mSearchStallEt;
    ImageButton mImageButton;
    LEBOMessagePrompt LeboMessageText;
    private static final String TAG = "VisitParkActivity";
    public static final int RESULT_CODE_LOG_IN_AFTER_REGISTER = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the activity_my_coupons layout; its coupons_lv list holds the parks.
        setContentView(R.layout.activity_my_coupons);
        // mSearchStallEt and mEditSearch both look up search_stall_et, so the text watcher and the
        // click listener sit on the same field.
        mSearchStallEt = (EditText) findViewById(R.id.search_stall_et);
        mImageButton = (ImageButton) findViewById(R.id.search_right_message_ib);
        LeboMessageText=(LEBOMessagePrompt) findViewById(R.id.LeboMessageText);
        LeboMessageText.setMessageText(R.string.no_park);
        LeboMessageText.setMessageImage(R.mipmap.no_park);

        mSearchAdapter = new VisitParkAdapter(this);
        mListView =  (ListView) findViewById(R.id.coupons_lv);
        mListView.setAdapter(mSearchAdapter);
        mEditSearch=(EditText) findViewById(R.id.search_stall_et);
        mEditSearch.addTextChangedListener(new SearchTextWatcher(this));
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart(TAG);
        // Loading here rather than in onCreate requests the list again each time the screen
        // resumes, including after a child screen returns.
        initdata();
    }

    private void initdata() {
        new VisitManager(this).getVisitPark(new MemberCardsListener(this));

    }


    public void initListener(){

        mListView.setOnItemClickListener(new VisitParkItemClickListener(this));
        findViewById(R.id.search_back_btn).setOnClickListener(new VisitParkBackListener(this));//返回按钮跳转
        mSearchStallEt.setOnClickListener(new VisitParkNoOpClickListener(this));
        mImageButton.setOnClickListener(new VisitParkClearClickListener(this));//监听输入删除按钮
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode, so any child activity returning 1 closes this
        // screen; other codes are ignored.
        switch (resultCode){
            case RESULT_CODE_LOG_IN_AFTER_REGISTER:{
                finish();
                break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd(TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void handleMessege(Message msg) {

    }

    @Override
    public EditText[] getHideInputEditTexts() {
        return null;
    }


}
