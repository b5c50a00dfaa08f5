/*
 * Handles the server reply to a nickname change started by NameSubmitClickListener, with the
 * activity's progress dialog shown at the start and dismissed on the reply. On success the entered
 * text is stored through AppApplication.setPhone and posted over EventBus as a CodeEvent, and the
 * screen closes. On failure a toast explains what went wrong.
 */
package com.rennevel.smarkparking.activities;

import android.widget.Toast;

import com.rennevel.model.CodeEvent;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.UserInfoManager;
import com.rennevel.smarkparking.AppApplication;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

class ChangeNameResultListener extends UserInfoManager.OnUserInfoResultListener<Result> {
	final NameSubmitClickListener submitListener;
	ChangeNameResultListener(NameSubmitClickListener submitListener) {
		this.submitListener = submitListener;
	}
		@Override
		public void onUserInfoResult(Result result) {
			submitListener.activity.mDialog.dismiss();
			if (result.retCode == 0) {
				AppApplication.setPhone(submitListener.activity.mEditText.getText().toString());
				CodeEvent event = new CodeEvent(submitListener.activity.mEditText.getText().toString());
				EventBus.getDefault().post(event);
				submitListener.activity.finish();
			} else if (result.retCode == -1 || result.retCode == -2) {
				Toast.makeText(submitListener.activity.getApplicationContext(), R.string.alter_name_fail, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(submitListener.activity.getApplicationContext(), result.message, Toast.LENGTH_SHORT).show();
			}
		}
		@Override
		public void onUserInfoStart() {
			submitListener.activity.mDialog.show();
		}
	}
