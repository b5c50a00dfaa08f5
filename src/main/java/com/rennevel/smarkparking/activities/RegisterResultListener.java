/*
 * Handles the registration reply: message 13 on start, then login on success, or message 15
 * followed by 11 for codes -1 and -2, or otherwise message 15 and the server's message as a toast.
 */
package com.rennevel.smarkparking.activities;

import android.widget.Toast;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.RegisterManager.OnRegisterResultListener;

class RegisterResultListener extends OnRegisterResultListener<Result> {

	final RegisterClickListener2 owner;

	RegisterResultListener(RegisterClickListener2 owner) {
		this.owner = owner;
	}

	@Override
	public void onRegisterResult(Result request) {

		if (request.retCode == 0) {// register OK
			// Success sends no message 15 from here; control passes to startLogin.
			owner.activity.startLogin();
		} else if (request.retCode == -1 || request.retCode == -2) {
			owner.activity.getHandler().sendEmptyMessage(15);
			owner.activity.getHandler().sendEmptyMessage(11);
		} else {
			owner.activity.getHandler().sendEmptyMessage(15);
			Toast.makeText(owner.activity.getApplicationContext(), request.message,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onRegisterStart() {
		owner.activity.getHandler().sendEmptyMessage(13);
	}
	

}
