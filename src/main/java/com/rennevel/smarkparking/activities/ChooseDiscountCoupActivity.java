/*
 * Lists the user's discount coupons so one can be chosen by tapping it. The list is fetched
 * through DisCouponManager on every resume, filtered by a single status "1" and starting at offset
 * 0. Results go to CouponResultListener, and taps go to CouponItemClickListener. Both listeners
 * receive this activity. The empty-state prompt is given its text and image up front.
 */
package com.rennevel.smarkparking.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;
import android.widget.ListView;

import com.analytics.agent.AnalyticsHelper;
import com.rennevel.sdk.managers.DisCouponManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.components.LEBOMessagePrompt;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.ruilang.smarkparking.R;

import org.json.JSONArray;

public class ChooseDiscountCoupActivity extends BaseActivity {
	protected static final String TAG = "ChooseDiscountCoupActivity";
	public static final int RESULT_CODE_CHOOSE_DIC = 3;
	LEBOTittleBar mBar;
	ListView mListView;
	Dialog mDialog;
	/**
	 * Only its text and image are set here; whether it is shown is decided elsewhere.
	 */
	LEBOMessagePrompt LeboVisitMessageText;
	CouponListAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_discount);
		
		
		mBar = (LEBOTittleBar) findViewById(R.id.LEBOTitleDisCou);
		mListView = (ListView) findViewById(R.id.discount_coupon_list);
		
		LeboVisitMessageText = (LEBOMessagePrompt) findViewById(R.id.LeboVisitMessageText);
		LeboVisitMessageText.setMessageText(R.string.no_discount_coupon);
		LeboVisitMessageText.setMessageImage(R.mipmap.no_discount_coupon);
		// The adapter starts with null data until CouponResultListener supplies coupons.
		mAdapter = new CouponListAdapter(ChooseDiscountCoupActivity.this, null,
				ChooseDiscountCoupActivity.this);
		
		mListView.setAdapter(mAdapter);
		
		mBar.setTittle(getString(R.string.choose_disc));
		mBar.setLeftBtnImgResource(R.mipmap.back);
		
		initListener();
	}


	private void getdata() {
		//获取数据
		DisCouponManager mManager = new DisCouponManager(this);
		// The status filter is sent as the text of a JSON array holding one entry, "1".
		JSONArray statusArray = new JSONArray();
		statusArray.put("1");
		// The offset is always 0, so only the first batch is requested; this screen has no paging.
		mManager.getDiscountCoupon(AppApplication.getRole(),statusArray.toString(), 0, new CouponResultListener(this));
	}

	private void initListener(){
		mBar.setLeftBtnListener(new ChooseCouponBackListener(
				ChooseDiscountCoupActivity.this));
		mListView.setOnItemClickListener(new CouponItemClickListener(this));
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
		AnalyticsHelper
				.onPageStart(TAG);
		//获取最新优惠券
		getdata();

	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsHelper
				.onPageEnd(TAG);
	}


}
