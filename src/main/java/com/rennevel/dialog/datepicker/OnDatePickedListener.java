package com.rennevel.dialog.datepicker;

/**
 * Receives the date confirmed in DatePickDialog; the month counts from 1.
 */
public interface OnDatePickedListener {
    void onDatePicked(String year, String month, String day);
}
