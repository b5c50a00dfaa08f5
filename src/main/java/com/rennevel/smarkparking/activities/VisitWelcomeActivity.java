/*
 * Screen for viewing and editing a visit message above a picture pager. Intent extras choose its
 * mode: "enabled" equal to 1 makes the text field editable and shows a save action, "flag" equal
 * to 1 selects the welcome title over the other one, "matter" fills the text, and "picindex" 0
 * hides the previous-picture arrow. Pictures are requested on each onResume through
 * VisitManageListener2. A CountedItem posted on EventBus sets the text, the pager position and
 * count.
 */
package com.rennevel.smarkparking.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.analytics.agent.AnalyticsHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.rennevel.model.CountedItem;
import com.rennevel.sdk.managers.VisitManager;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.util.DeviceUtils;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

import java.util.List;

public class VisitWelcomeActivity extends BaseActivity {
    LEBOTittleBar mBar;
    ViewPager mViewPager;
    PhotoPagerAdapter adapter;
    ImageView left_iv,right_iv;
    Button mBtn;
    RelativeLayout dark_rl;
    EditText AddVisit_et;
    /**
     * Set to false when enabled is 1 and the text field is focusable; set to true otherwise.
     */
    boolean editable=true;
    List<String> list_seedof,list_welcome;
    /**
     * count first holds the "enabled" extra and is later replaced by a posted CountedItem's count;
     * flag holds the "flag" extra.
     */
    int count,page,flag;
    ProgressDialog mProgressDialog;
    private static final String TAG = "VisitWelcomeActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco is initialized before setContentView so any drawee views in the layout can be
        // inflated.
        Fresco.initialize(this);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_visit_message);
        mBar = (LEBOTittleBar) findViewById(R.id.LEBOTitleVisitMsg);
        mProgressDialog=new ProgressDialog(this);
        mBtn=(Button) findViewById(R.id.btn);
        dark_rl=(RelativeLayout) findViewById(R.id.dark_rl);
        AddVisit_et=(EditText)findViewById(R.id.AddVisit_et);

        mViewPager = (ViewPager)findViewById(R.id.viewPager);
        left_iv=(ImageView)findViewById(R.id.left_iv);
        right_iv=(ImageView)findViewById(R.id.right_iv);

        mBar.setLeftBtnImgResource(R.mipmap.back);
        ClickListen();
        mBar.setLeftBtnListener(new VisitWelcomeBackListener(this));
        initPager();
        count=getIntent().getIntExtra("enabled",0);
        // Edit mode shows the save action, hides the dark overlay and focuses the text field; the
        // other branch shows the overlay and makes the field non-focusable.
        if(count==1){
            mBar.setRightText(R.string.app_save);
            mBar.setRightTextColor(R.color.white);
            editable=false;
            dark_rl.setVisibility(View.GONE);
            mBtn.setText(R.string.forbidden);

            AddVisit_et.setFocusable(true);
            AddVisit_et.setFocusableInTouchMode(true);
            AddVisit_et.requestFocus();
            AddVisit_et.requestFocusFromTouch();

        }else {
            editable=true;
            dark_rl.setVisibility(View.VISIBLE);
            mBtn.setText(R.string.startusing);
            AddVisit_et.setFocusable(false);

        }
        flag=getIntent().getIntExtra("flag",0);
        if(flag==1){
            mBar.setTittle(R.string.welcome_message);
        }else{
            mBar.setTittle(R.string.seedof_message);
        }
        AddVisit_et.setText(getIntent().getStringExtra("matter"));
        int index=getIntent().getIntExtra("picindex",0);
        // Only the left arrow is hidden at index 0; this code does not change the right arrow's
        // visibility.
        if(index==0){
            left_iv.setVisibility(View.GONE);
        }

    }
    public void ClickListen(){

        mBar.setRightTextListener(new VisitWelcomeSubmitListener(this));
        mBtn.setOnClickListener(new VisitWelcomeEditListener(this));
        left_iv.setOnClickListener(new VisitWelcomePrevListener(this));//上一张
        right_iv.setOnClickListener(new VisitWelcomeNextListener(this));//下一张
    }

    private void getVisitPic() {
        new VisitManager(this).getVisitPic( null, new VisitManageListener2(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    private void initPager() {

        View view=findViewById(R.id.rl1);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Gives the picture area a 16:9 shape: a 1080-pixel-wide screen yields a height of 1080 *
        // 9 / 16 = 607 after integer division.
        lp.height = DeviceUtils.getScreenWidth(getApplicationContext()) *9/ 16;
        view.setLayoutParams(lp);
        mViewPager.addOnPageChangeListener(new VisitWelcomePageListener(this));
    }
    /**
     * EventBus calls this on the main thread for each posted CountedItem; getLimit is used as the
     * pager index.
     */
    public void onEventMainThread(CountedItem countedItem) {
        AddVisit_et.setText(countedItem.getTitle());
        mViewPager.setCurrentItem(countedItem.getLimit());
        count = countedItem.getCount();

    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart(TAG);
        // Requesting here fetches the pictures again each time the screen comes back.
        getVisitPic();

    }
    @Override
    public void handleMessege(Message msg) {

    }

    @Override
    public EditText[] getHideInputEditTexts() {
        return new EditText[0];
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd(TAG);
    }

}
