/*
 * Receives WeChat Pay results and shows the outcome. onCreate reads the app id through ConstTool,
 * builds an IWXAPI and hands it the launching intent, which leads to the onResp callback;
 * onNewIntent does the same for later intents. Error code 0 swaps in the success layout, whose
 * title and texts depend on the static payType, which this class only reads; any other code posts
 * PayFailedEvent and closes. Leaving the success page with back posts an EventBus event chosen by
 * payType.
 */
package com.rennevel.smarkparking.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.rennevel.smarkparking.activities.BookCarPayEvent;
import com.rennevel.smarkparking.activities.MonthCardPayEvent;
import com.rennevel.smarkparking.activities.ParkingFeePayEvent;
import com.rennevel.smarkparking.activities.PayFailedEvent;
import com.rennevel.smarkparking.activities.RechargePayEvent;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.paytool.ConstTool;
import com.rennevel.smarkparking.paytool.ConstWX;
import com.ruilang.smarkparking.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	/**
	 * Values for payType; each selects the title and texts in onResp and, except
	 * PAYTYPE_VISIT_FEE, an event in onBackPressed.
	 */
	public final static int PAYTYPE_PARKING_FEE = 1;
	
	public final static int PAYTYPE_MONTHC_FEE = 2;
	
	public final static int PAYTYPE_VISIT_FEE = 3;
	
	public final static int PAYTYPE_RECHARGE_FEE = 4;
	
	public final static int PAYTYPE_BOOK_CAR = 5;
	
	/**
	 * Static, so it is shared by every instance and keeps its value between payments until
	 * reassigned.
	 */
	public static int payType;
	
	public static String enterTime;
	
	private final static String TAG = "WXPayEntryActivity";
	
	private IWXAPI api;
	
	private TextView tvTips;
	private TextView TvSuces;
	
  @Override
  public void onBackPressed() {
	  // PAYTYPE_VISIT_FEE and any unlisted value post no event; the activity still finishes.
	  if (payType == PAYTYPE_PARKING_FEE) {
		  EventBus.getDefault().post(new ParkingFeePayEvent());
	  }
	  else if (payType == PAYTYPE_MONTHC_FEE) {
		  EventBus.getDefault().post(new MonthCardPayEvent());
	  }
	  else if (payType == PAYTYPE_RECHARGE_FEE) {
		  EventBus.getDefault().post(new RechargePayEvent());
	  }
	  else if (payType == PAYTYPE_BOOK_CAR) {
		  EventBus.getDefault().post(new BookCarPayEvent());
	  }
	  
	  this.finish();
  }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		
		ConstTool constTool = new ConstTool();
		ConstWX wxconst = constTool.getWXConst(this);

		
		// With an empty app id api stays null, so neither this intent nor later ones in
		// onNewIntent are handed to the SDK.
		if(TextUtils.isEmpty(wxconst.app_id)){
			Toast.makeText(getApplicationContext(), "调起支付失败", Toast.LENGTH_SHORT).show();
		}
		else{
			api = WXAPIFactory.createWXAPI(this, wxconst.app_id);
			api.handleIntent(getIntent(), this);
		}	
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return this newest intent instead of the one that created the
		// activity.
		setIntent(intent);
		if (api != null) {
			api.handleIntent(intent, this);
		}
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode + " errStr = " + resp.errStr);
		
		// Only errCode 0 counts as success; every other value takes the failure branch.
		if(resp.errCode == 0){
			
			// Replacing the content view drops pay_result, so the views below are looked up in the
			// success layout.
			setContentView(R.layout.activity_pay_success);
			
			tvTips = (TextView)findViewById(R.id.tvPaySuccessTips);
			TvSuces = (TextView)findViewById(R.id.TvSuces);
			
			LEBOTittleBar tittleBar = (LEBOTittleBar)findViewById(R.id.LEBOTitlePaySuccess);
			tittleBar.setLeftBtnImgResource(R.mipmap.back);
			tittleBar.setTittle("支付成功");
			tittleBar.setLeftBtnListener(new BackClickListener(this));
			tittleBar.setRightBtnImgResource(R.mipmap.share);
			tittleBar.setRightBtnListener(new ShareClickListener(this));
			
			SimpleDateFormat simpleformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			
			if(payType == PAYTYPE_PARKING_FEE){
				
				// Each known payType overwrites the title set above; an unknown value keeps the
				// generic success title and the layout's own texts.
				tittleBar.setTittle("停车费支付");
        		
        		TvSuces.setText("支付已提交，等待停车场确认");
        		tvTips.setText("请于15分钟内出场，逾期按停车场标准收费");
				
			}
			else if(payType == PAYTYPE_MONTHC_FEE){
				tittleBar.setTittle("月卡支付");
        		
        		TvSuces.setText("支付已提交，等待停车场确认");
        		tvTips.setText("");
			}
			else if(payType == PAYTYPE_VISIT_FEE){
				tittleBar.setTittle("预约支付");
        		
        		TvSuces.setText("支付已提交，等待停车场确认");
        		tvTips.setText("");
			}
			else if(payType == PAYTYPE_RECHARGE_FEE){
				
				tittleBar.setTittle("充值");
        		
        		TvSuces.setText("充值成功");
        		tvTips.setText("");
			}
			else if(payType == PAYTYPE_BOOK_CAR){
				
				tittleBar.setTittle("预约支付");
        		
        		TvSuces.setText("支付成功");
        		tvTips.setText("请在预约的时间内到达停车场，过时将不再为您保留车位");
			}
		}
		else{
			Toast.makeText(getApplicationContext(), "支付失败\u05a7", Toast.LENGTH_SHORT).show();
			EventBus.getDefault().post(new PayFailedEvent());
			// On failure the activity closes without showing the success page, so onBackPressed
			// never posts a payment event for it.
			this.finish();
		}
	}
}
