/*
 * Handles the server reply to an email change started by EmailSubmitClickListener. The activity's
 * progress dialog shows when the request starts and is dismissed when the reply arrives. On
 * success the new value is broadcast over EventBus and the screen closes.
 */
package com.rennevel.smarkparking.activities;

import android.widget.Toast;

import com.rennevel.model.NameEvent;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.UserInfoManager;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

class ChangeEmailResultListener extends UserInfoManager.OnUserInfoResultListener<Result> {
	final EmailSubmitClickListener submitListener;
	ChangeEmailResultListener(EmailSubmitClickListener submitListener) {
		this.submitListener = submitListener;
	}
	@Override
	public void onUserInfoResult(Result result) {
		// Dismissed before any branch, so the dialog closes on success and on failure alike.
		submitListener.activity.mDialog.dismiss();
		if (result.retCode == 0) {
		    // mEdit is read again when the reply arrives, so the NameEvent carries whatever text
		    // the field holds at that moment.
		    NameEvent event = new NameEvent(submitListener.activity.mEdit.getText().toString());
		    EventBus.getDefault().post(event);
			submitListener.activity.finish();
			
		} else if (result.retCode == -2 || result.retCode == -1) {
			Toast.makeText(submitListener.activity.getApplicationContext(), R.string.alter_email_fail, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(submitListener.activity.getApplicationContext(), result.message, Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onUserInfoStart() {
		submitListener.activity.mDialog.show();
	}
}
