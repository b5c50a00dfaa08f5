/*
 * Opens a DatePickDialog preset to today, parsed from DateUtils.getCurrentDate. It attaches a
 * BirthdaySelectListener that receives this click listener rather than the activity.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.dialog.datepicker.DatePickDialog;
import com.rennevel.sdk.Logger;
import com.rennevel.smarkparking.util.DateUtils;

/**
 * Click actions of personal information.
 */
class PersonalInfoBirthdayClickListener implements View.OnClickListener {
  final PersonalInformationActivity activity;

  PersonalInfoBirthdayClickListener(PersonalInformationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    DatePickDialog datePickDialog = new DatePickDialog(activity);
    String currentDate = DateUtils.getCurrentDate();
    // date string is laid out as yyyy?MM?dd
    int year = Integer.parseInt(currentDate.substring(0, 4));
    // Month and day come from fixed offsets 5-6 and 8-9, so "07" parses to 7. A string shorter
    // than 10 characters throws StringIndexOutOfBoundsException, and non-digits throw
    // NumberFormatException.
    int month = Integer.parseInt(currentDate.substring(5, 7));
    int day = Integer.parseInt(currentDate.substring(8, 10));
    Logger.debug("PersonalInformationActivity", "today =" + currentDate);
    Logger.debug("PersonalInformationActivity", "year =" + year);
    Logger.debug("PersonalInformationActivity", "month =" + month);
    Logger.debug("PersonalInformationActivity", "day =" + day);
    datePickDialog.setDate(year, month, day);
    datePickDialog.show();
    datePickDialog.setOnDatePickedListener(new BirthdaySelectListener(this));
  }
}
