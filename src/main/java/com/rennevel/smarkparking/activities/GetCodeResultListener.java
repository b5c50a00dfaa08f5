/*
 * Handles the reply to the recovery-code request: onUserInfoStart sends message 13 to the
 * activity's handler and handleCodeResult decides what follows. The first code in the reply is
 * kept in the activity's certCode, which ResetPasswordClickListener later sends along with the new
 * password.
 */
package com.rennevel.smarkparking.activities;

import android.widget.Toast;

import com.rennevel.sdk.datas.DataUtil.ResultVFCode;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.UserInfoManager;
import com.ruilang.smarkparking.R;

class GetCodeResultListener extends UserInfoManager.OnUserInfoResultListener<ResultVFCode> {
	final GetCodeClickListener clickListener;
	GetCodeResultListener(GetCodeClickListener clickListener) {
		this.clickListener = clickListener;
	}
	public void handleCodeResult(ResultVFCode result) {
		if (result.retCode == 0) {
			// On success message 15 goes out first. Message 2 follows only if the reply holds at
			// least one code; a null or empty list shows send_authcode_fail instead.
			clickListener.activity.getHandler().sendEmptyMessage(15);
			if (result.data != null && result.data.size() > 0) {
				clickListener.activity.certCode = result.data.get(0).code;
				clickListener.activity.getHandler().sendEmptyMessage(2);
			} else {
				Toast.makeText(clickListener.activity.getApplicationContext(), 
						R.string.send_authcode_fail, Toast.LENGTH_SHORT).show();
			}
		} else if (result.retCode == -2 || result.retCode == -1) {
			Toast.makeText(clickListener.activity.getApplicationContext(), 
					R.string.send_authcode_fail, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(clickListener.activity.getApplicationContext(), 
					result.message, Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onUserInfoResult(ResultVFCode result) {
		handleCodeResult((ResultVFCode) result);
	}
	@Override
	public void onUserInfoStart() {
		clickListener.activity.getHandler().sendEmptyMessage(13);
	}
}
