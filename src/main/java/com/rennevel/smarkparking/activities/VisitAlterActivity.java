/*
 * Edits a welcome or see-off message. The intent chooses the title, the starting text and whether
 * the text box is editable, while a ViewPager shows pictures. The title bar's save text, the
 * hidden button and both arrow images each get a listener that receives this activity. Picture
 * data is requested from VisitManager on every resume, and a CountedItem event can later replace
 * the text, the pager page and count.
 */
package com.rennevel.smarkparking.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rennevel.model.CountedItem;
import com.rennevel.sdk.managers.VisitManager;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.rennevel.smarkparking.util.DeviceUtils;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 修改Visit
 */
public class VisitAlterActivity extends BaseActivity {
	Button mBtn;
	private LEBOTittleBar mBar;
	ImageView left_iv, right_iv;
	EditText AddVisit_et;
	ViewPager mViewPager;
	List<String> list_welcome, list_seedof;
	Dialog dlg;
	WelcomePagerAdapter adapter;
	/**
	 * count first holds the enabled extra and is later overwritten by CountedItem.getCount, so
	 * both uses share this one field.
	 */
	int flag, page,count;
	int index;
	RelativeLayout dark_rl;
	boolean editable = true;
	private static final String TAG = "VisitAlterActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_visit_message);
		mBar = (LEBOTittleBar) this.findViewById(R.id.LEBOTitleVisitMsg);
		mBtn = (Button) findViewById(R.id.btn);
		dark_rl = (RelativeLayout) findViewById(R.id.dark_rl);
		AddVisit_et = (EditText) findViewById(R.id.AddVisit_et);
		mViewPager = (ViewPager) findViewById(R.id.viewPager);
		left_iv = (ImageView) findViewById(R.id.left_iv);
		right_iv = (ImageView) findViewById(R.id.right_iv);
		dlg = ProgressDialogs.showProgress(this, "");
		mBar.setLeftBtnImgResource(R.mipmap.back);
		mBar.setRightText(R.string.app_save);
		// The button is hidden here, though its text is still set below from the enabled extra.
		mBtn.setVisibility(View.GONE);
		mBar.setRightTextColor(R.color.white);
		ClickListen();
		mBar.setLeftBtnListener(new VisitAlterBackListener(this));
		initPager();
		count = getIntent().getIntExtra("enabled",0);
		// With enabled equal to 1, editable becomes false, the dark overlay is hidden and the text
		// box takes focus. Any other value, including a missing extra, sets editable true, shows
		// the overlay and makes the box unfocusable.
		if (count ==1) {
			editable = false;
			dark_rl.setVisibility(View.GONE);
			mBtn.setText(R.string.forbidden);
			AddVisit_et.setFocusable(true);
			AddVisit_et.setFocusableInTouchMode(true);
			AddVisit_et.requestFocus();
			AddVisit_et.requestFocusFromTouch();
		}else{
			editable = true;
			dark_rl.setVisibility(View.VISIBLE);
			mBtn.setText(R.string.startusing);
			AddVisit_et.setFocusable(false);
			
		}
		// flag 1 selects the welcome title; any other value, including a missing extra, selects
		// the see-off title.
		flag = getIntent().getIntExtra("flag", 0);
		if (flag == 1) {
			mBar.setTittle(R.string.welcome_message);
		} else {
			mBar.setTittle(R.string.seedof_message);
		}
		AddVisit_et.setText(getIntent().getStringExtra("matter"));
		// A picindex of 0, or a missing extra, hides the left arrow.
		if (getIntent().getIntExtra("picindex",0) == 0) {
			left_iv.setVisibility(View.GONE);
		}
	}

	/**
	 * Sizes the pager container to a 16:9 box using integer math, height = screen width * 9 / 16,
	 * so a 1080-pixel-wide screen gives 607.
	 */
	private void initPager() {
		// get the pager container in current Layout
		View rl = findViewById(R.id.rl1);
		// get current LayoutParams instance in order to change width and height
		RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) rl.getLayoutParams();
		// set the height to 9/16 of current screen width
		rlParams.height = DeviceUtils
				.getScreenWidth(getApplicationContext()) * 9 / 16;
		// set new LayoutParams back
		rl.setLayoutParams(rlParams);
		mViewPager.addOnPageChangeListener(new PageChangeListener(this));
	}

	@Override
	public void handleMessege(Message msg) {
	}

	public void ClickListen() {
		mBar.setRightTextListener(new SubmitVisitListener(this));
		mBtn.setOnClickListener(new ToggleEnableListener(this));
		left_iv.setOnClickListener(new PrevPageListener(this));
		right_iv.setOnClickListener(new NextPageListener(this));
	}

	@Override
	public EditText[] getHideInputEditTexts() {
		return new EditText[] {};
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Replaces the text, moves the pager to the page given by getLimit, and overwrites count with
	 * getCount.
	 */
	public void onEventMainThread(CountedItem countedItem) {
		AddVisit_et.setText(countedItem.getTitle());
		mViewPager.setCurrentItem(countedItem.getLimit());
		count = countedItem.getCount();
	}

	
	/**
	 * 获取访客图片
	 */
	private void getVisitPic() {
		// Passes null as the first argument; PicResultListener receives the result.
		new VisitManager(this).getVisitPic(null, new PicResultListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.analytics.agent.AnalyticsHelper.onPageEnd(TAG);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		com.analytics.agent.AnalyticsHelper.onPageStart(TAG);
		// Runs on each resume, so returning to this screen fetches the pictures again.
		getVisitPic();
	}
}
