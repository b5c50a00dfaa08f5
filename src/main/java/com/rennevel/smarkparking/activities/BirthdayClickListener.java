/*
 * Opens a date picker preset to today, and once the user picks a date, BirthdayPickListener writes
 * the birthday onto the register form.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.dialog.datepicker.DatePickDialog;
import com.rennevel.sdk.Logger;
import com.rennevel.smarkparking.util.DateUtils;

class BirthdayClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	BirthdayClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		DatePickDialog dialog = new DatePickDialog(activity);
		String currenttime = DateUtils.getCurrentDate();
		// The current date is read by fixed positions, so getCurrentDate must put a four-digit
		// year at 0-3, the month at 5-6 and the day at 8-9, and any other shape breaks the
		// parsing.
		int year = Integer.parseInt(currenttime.substring(0, 4));
		int month = Integer.parseInt(currenttime.substring(5, 7));
		int day = Integer.parseInt(currenttime.substring(8, 10));
		Logger.debug("RegisterActivity", "today =" + currenttime);
		Logger.debug("RegisterActivity", "year =" + year);
		Logger.debug("RegisterActivity", "month =" + month);
		Logger.debug("RegisterActivity", "day =" + day);
		dialog.setDate(year, month, day);
		dialog.show();

		dialog.setOnDatePickedListener(new BirthdayPickListener(this));
	}

}
