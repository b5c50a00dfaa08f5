/*
 * Shows one message passed in through the launching Intent, choosing the layout and fields from
 * the int extras type and distinction. type 3 with distinction 1 is a visiting-vehicle notice, and
 * type 3 with distinction 2 is a system message. Every other combination is treated as a payment
 * record whose wording depends on mtype and type. All text comes from Intent extras, and onResume
 * and onPause bracket the visible time with analytics page start and end calls.
 */
package com.rennevel.smarkparking.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.agent.AnalyticsHelper;
import com.rennevel.sdk.Logger;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.util.DateUtils;
import com.ruilang.smarkparking.R;

public class MessageDetailActivity extends BaseActivity {
	private final static String TAG = "MessageDetailActivity";
	LEBOTittleBar mTitle;
	TextView tvType;
	TextView tvTitle;
	TextView tvPName;
	TextView tvVno;
	TextView tvTtime;
	TextView tvFee;
	TextView tvTime;
	TextView tvDes;
	TextView tvPayment;

	LinearLayout llPname;
	LinearLayout llVno;
	LinearLayout llTime;
	LinearLayout llCharge;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both extras default to 0 when absent, which sends the screen to the payment branch with
		// the standard layout.
		int type = getIntent().getIntExtra("type", 0);
		int distinction = getIntent().getIntExtra("distinction", 0);
		Logger.debug(TAG," type = "+ type);
		if (type == 3){
			setContentView(R.layout.activity_message_detail2);
		}else{
			setContentView(R.layout.activity_message_detail);
		}

		mTitle = (LEBOTittleBar) findViewById(R.id.LEBOTitleMsgDtl);
		this.mTitle.setLeftBtnImgResource(R.mipmap.back);
		mTitle.setTittle(R.string.message_details);
		mTitle.setLeftBtnListener(new  MessageDetailBackListener(this));

		llPname = (LinearLayout) findViewById(R.id.llPname);
		llVno = (LinearLayout) findViewById(R.id.llVno);
		llCharge = (LinearLayout) findViewById(R.id.llCharge);
		tvType = (TextView) findViewById(R.id.tvType);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTime = (TextView) findViewById(R.id.tvTime);
		tvDes = (TextView) findViewById(R.id.tvDes);
		tvPName = (TextView) findViewById(R.id.tvPName);
		tvVno = (TextView) findViewById(R.id.tvVno);
		tvFee = (TextView) findViewById(R.id.tvCharge);
		tvTtime = (TextView) findViewById(R.id.tvTradeTime);
		tvPayment = (TextView) findViewById(R.id.tvPayment);

		// Visitor notice: the fee row shows the entr extra rather than a fee, and the refund and
		// description lines are hidden.
		if(type == 3&&distinction == 1){
			llPname.setVisibility(View.VISIBLE);
			llVno.setVisibility(View.VISIBLE);
			llCharge.setVisibility(View.VISIBLE);
			String pnameVisitor = getIntent().getStringExtra("pname");
			String vnoVisitor = getIntent().getStringExtra("vno");
			String ttimeVisitor = DateUtils.formatToMonthDayTime(getIntent().getStringExtra("ttime"));
			String feeVisitor = getIntent().getStringExtra("fee");
			String timeVisitor = getIntent().getStringExtra("time");
			timeVisitor = DateUtils.formatRelativeDay(timeVisitor);
			String msgVisitor = getIntent().getStringExtra("msg");
			String enterVisitor = getIntent().getStringExtra("entr");

			tvPName.setText(pnameVisitor);
			tvVno.setText(vnoVisitor);
			tvTime.setText(timeVisitor);
			tvTitle.setText(msgVisitor);
			tvFee.setText(enterVisitor);
			tvTtime.setText(ttimeVisitor);
			tvType.setText("来访车辆");
			tvPayment.setVisibility(View.GONE);
			findViewById(R.id.tvDes).setVisibility(View.GONE);
		}else {
					// System message: the plate, name and fee rows are hidden, and the description
					// line shows the modifytime extra unformatted.
					if (type == 3&&distinction == 2){
						llPname.setVisibility(View.GONE);
						llVno.setVisibility(View.GONE);
						llCharge.setVisibility(View.GONE);
						String msg = getIntent().getStringExtra("message");
						String time = getIntent().getStringExtra("time");
						String modifytime = getIntent().getStringExtra("modifytime");
						time = DateUtils.formatRelativeDay(time);
						tvType.setText("系统消息");
						tvTitle.setText(msg);
						tvTime.setText(time);
						tvDes.setText(modifytime);
					}else {
				// Payment record, also reached by type 3 with any distinction other than 1 or 2.
				// vno must be non-null and at least two characters long, or substring throws. A
				// plate such as AB12345 is shown as AB•12345.
				String pname = getIntent().getStringExtra("pname");
				String vno = getIntent().getStringExtra("vno");
				String ttime = DateUtils.formatToMonthDayTime(getIntent().getStringExtra("ttime"));
				String fee = getIntent().getStringExtra("fee");
				String time = getIntent().getStringExtra("time");
				int mtype = getIntent().getIntExtra("mtype", 0);
				time = DateUtils.formatRelativeDay(time);
				String s = null;
				tvPName.setText(pname);
				tvTime.setText(time);
				tvDes.setText("您的车辆" + vno.substring(0, 2) + "•" + vno.substring(2) + "交易信息");
				// mtype 0 means a successful payment and hides the refund line. Any other value
				// builds a failure sentence plus a line saying the amount was refunded to the
				// balance account. type 1 labels the amount a parking fee, and any other type
				// labels it a monthly card fee.
				if (mtype == 0) {
					s = "您的车辆" + vno.substring(0, 2) + "•" + vno.substring(2) + "于" + DateUtils.formatToMonthDayTime(getIntent().getStringExtra("ttime")) + "成功支付"
							+ (type == 1 ? "停车费" : "月卡费") + fee + "元";
					tvPayment.setVisibility(View.GONE);

				} else {
					s = "您的车辆" + vno.substring(0, 2) + "•" + vno.substring(2) + "于" + DateUtils.formatToMonthDayTime(getIntent().getStringExtra("ttime")) + "支付"
							+ (type == 1 ? "停车费" : "月卡费") + fee + "元" + "失败";
					String payment = "交易失败," + (type == 1 ? "停车费" : "月卡费") + fee + "元" + "已退款到您的余额账户";
					tvPayment.setText(payment);
				}
				Logger.debug(TAG, "s = " + s);
				tvTitle.setText(s);
				tvVno.setText(vno.substring(0, 2) + "•" + vno.substring(2));
				tvTtime.setText(ttime);
				tvType.setText(R.string.trade);
				tvFee.setText(fee);
			}
		}
	}

	@Override
	public void handleMessege(Message msg) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public EditText[] getHideInputEditTexts() {
		return new EditText[0];
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the analytics page started in onResume, using the same page name.
		AnalyticsHelper.onPageEnd("MessageDetailActivity");

	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsHelper.onPageStart("MessageDetailActivity");

	}
}
