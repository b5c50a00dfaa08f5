/*
 * History button handler that requests the pay-for-another plate history for the current role; its
 * dialog field persists across taps, so PayAnotherHistoryListener builds the picker only once.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.dialog.CarNoPickerDialog;
import com.rennevel.sdk.managers.PayForAnotherManager;
import com.rennevel.smarkparking.AppApplication;

class PayHistoryClickListener implements View.OnClickListener {
	CarNoPickerDialog dialog;

	final PayForAnotherActivity activity;

	PayHistoryClickListener(PayForAnotherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		new PayForAnotherManager(activity).getPayAnotherHis(AppApplication.getRole(), new PayAnotherHistoryListener(this));
	}
}
