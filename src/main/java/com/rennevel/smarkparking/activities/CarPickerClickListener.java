/*
 * Lets the user pick one of the activity's plate numbers through a dialog, or sends them to
 * AddCarActivity when that list is empty.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.rennevel.dialog.PayOtherSelectDialog;
import com.ruilang.smarkparking.R;

class CarPickerClickListener implements OnClickListener {

	private PayOtherSelectDialog dialog;
	final AddMonthCardActivity	activity;
	
	CarPickerClickListener(AddMonthCardActivity a) {
		 activity = a;
	}

	@Override
	public void onClick(View v) {
			if(activity.data.size()!=0){
				// The dialog is built on the first tap with non-empty data and reused on later
				// taps.
				if (dialog == null) {
					
					dialog = new PayOtherSelectDialog(activity, R.style.DatePickerDialog,activity.data);
				}
				dialog.show();
			}else{
				activity.startActivity(new Intent(activity, AddCarActivity.class));
			}
	}
}
