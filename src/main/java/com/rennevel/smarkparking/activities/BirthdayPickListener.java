/*
 * Formats the date chosen in the birthday picker as year-month-day and puts it in birthday_tv.
 */
package com.rennevel.smarkparking.activities;

import com.rennevel.dialog.datepicker.OnDatePickedListener;

class BirthdayPickListener implements OnDatePickedListener {

	final BirthdayClickListener owner;

	BirthdayPickListener(BirthdayClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onDatePicked(String year, String month, String day) {
		String sYear = year;
		String sMonth = month;
		String sDay = day;

		int yearInt = (Integer.parseInt(sYear));
		int monthInt = (Integer.parseInt(sMonth));
		int dayInt = (Integer.parseInt(sDay));
		// Month and day are padded to two digits, so a month of "3" becomes "03"; any non-numeric
		// part throws NumberFormatException above.
		String date = yearInt + "-" + String.format("%02d", monthInt) + "-"
				+ String.format("%02d", dayInt);
		owner.activity.birthday_tv.setText(date);
	}

}
