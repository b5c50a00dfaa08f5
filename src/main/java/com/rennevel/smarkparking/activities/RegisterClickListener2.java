/*
 * Register button: validates the phone, the password and the typed verification code, copies them
 * into the activity, and sends the registration, with RegisterResultListener handling the reply.
 */
package com.rennevel.smarkparking.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.managers.RegisterManager;
import com.ruilang.smarkparking.R;

class RegisterClickListener2 implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterClickListener2(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// Same length rules as NextStepClickListener: at least 11 phone characters (else message
		// 4) and at least 6 password characters (else message 6).
		if (TextUtils.isEmpty(activity.editPhoneNum.getText().toString())
				|| !(activity.editPhoneNum.getText().toString().length() >= 11)) {
			activity.getHandler().sendEmptyMessage(4);
			return;
		}
		if (TextUtils.isEmpty(activity.editPassword.getText().toString())
				|| !(activity.editPassword.getText().toString().length() >= 6)) {
			activity.getHandler().sendEmptyMessage(6);
			return;
		}
		if (TextUtils.isEmpty(activity.editCertCode.getText().toString())) {
			Toast.makeText(activity.getApplicationContext(),
					R.string.recode, Toast.LENGTH_SHORT).show();
			return;
		}
		// pwd is kept because the activity later returns it, along with the phone number, as the
		// result extras.
		activity.pwd = activity.editPassword.getText()
				.toString();

		Logger.debug("RegisterActivity", "certCode set = " + !TextUtils.isEmpty(activity.certCode));
		// The typed code overwrites whatever CertCodeResultListener stored in certCode, so the
		// registration call always uses the user's entry.
		activity.certCode = activity.editCertCode.getText()
				.toString();

		Logger.debug("RegisterActivity", "certCode1 set = " + !TextUtils.isEmpty(activity.certCode));
		activity.phoneNumber = activity.editPhoneNum.getText()
				.toString();
		new RegisterManager(activity.getApplicationContext()).registerPersonalUser(
				activity.phoneNumber, activity.pwd, activity.certCode,
				new RegisterResultListener(this));

	}
	
	
}
