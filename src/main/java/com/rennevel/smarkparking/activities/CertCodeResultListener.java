/*
 * Handles the reply to the phone-number check started by NextStepClickListener, storing the
 * returned code in the activity's certCode and signalling the activity's handler.
 */
package com.rennevel.smarkparking.activities;

import android.text.TextUtils;
import android.widget.Toast;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.DataUtil.ResultVFCode;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.UserInfoManager;

class CertCodeResultListener extends
		UserInfoManager.OnUserInfoResultListener<ResultVFCode> {

	final NextStepClickListener owner;

	CertCodeResultListener(NextStepClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onUserInfoStart() {

	}

	@SuppressWarnings("unchecked")
	public void handleCertResult(ResultVFCode result) {
		// Message 15 is sent for every reply, and on return code -1 or -2 it is sent once more.
		owner.activity.getHandler().sendEmptyMessage(15);
		if (result.retCode == 0) {
			// A success with a null or empty data list stores nothing and sends no message 2, and
			// only the first entry's code is kept.
			if (result.data != null && result.data.size() > 0) {
				owner.activity.certCode = result.data.get(0).code;
				Logger.debug("RegisterActivity", "certCode 1 set = "
						+ !TextUtils.isEmpty(owner.activity.certCode));
				owner.activity.getHandler().sendEmptyMessage(2);
			}
		} else if (result.retCode == -1 || result.retCode == -2) {
			owner.activity.getHandler().sendEmptyMessage(15);
		} else {
			Toast.makeText(owner.activity.getApplicationContext(),
					result.message, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onUserInfoResult(ResultVFCode request) {
		handleCertResult((ResultVFCode) request);
	}

}
