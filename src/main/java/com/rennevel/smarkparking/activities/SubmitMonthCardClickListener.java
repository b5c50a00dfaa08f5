/*
 * Checks the month card form before submitting it: the plate text must be exactly seven
 * characters, a stall type must be chosen and the price must be nonzero. Only then is
 * provingMonthCard called with the pid extra, the role, mcid and the plate, and
 * VumcardResultListener handles the reply.
 */
package com.rennevel.smarkparking.activities;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.rennevel.sdk.managers.MonthCardManager;
import com.rennevel.smarkparking.AppApplication;
import com.ruilang.smarkparking.R;

class SubmitMonthCardClickListener implements OnClickListener {
	final AddMonthCardActivity	activity;
	SubmitMonthCardClickListener(AddMonthCardActivity a){
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		if(!TextUtils.isEmpty(activity.mCarNameTv.getText())&&activity.mCarNameTv.getText().length()==7){
			if(TextUtils.isEmpty(activity.mTvSpace.getText())){
				Toast.makeText(activity, R.string.choose_stall_type, Toast.LENGTH_SHORT).show();// 选择车位类型
			}else{
				// A price of 0 is treated as a failed price lookup and blocks the request.
				if(activity.price==0){
					Toast.makeText(activity, R.string.get_monthcard_fail, Toast.LENGTH_SHORT).show();// 获取月租卡价格失败
				}else{
					MonthCardManager mManager = new MonthCardManager(
							activity.getApplicationContext());
					mManager.provingMonthCard(activity.getIntent().getStringExtra("pid"), AppApplication.getRole(), activity.mcid, activity.mCarNameTv.getText().toString(), new VumcardResultListener(this));
				}
				
			}
			
		}else{
			Toast.makeText(activity, R.string.input_vno, Toast.LENGTH_SHORT).show();
		}
	
	}
}
