/*
 * Shows a month picker dialog for the month card screen, creating it on the first click and
 * reusing the same instance on later clicks.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;
import android.view.View.OnClickListener;

import com.rennevel.dialog.MonthPickerDialog;
import com.ruilang.smarkparking.R;

 class DatePickerClickListener3 implements OnClickListener{
	 final AddMonthCardActivity activity;
	private MonthPickerDialog dialog;
	
	
	DatePickerClickListener3(AddMonthCardActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		if (dialog == null) {
			dialog = new MonthPickerDialog(activity, R.style.DatePickerDialog);
		}
		dialog.show();

	}

}
