/*
 * Opens a styled DatePickerDialog for VisitAppointmentDetailsActivity at a stored date, and sends
 * the pick to DetailsDateSetListener, which checks it and updates the activity's date text.
 */
package com.rennevel.smarkparking.activities;

import android.app.DatePickerDialog;
import android.view.View;

import com.ruilang.smarkparking.R;

class DetailsDatePickerListener implements View.OnClickListener {
   final VisitAppointmentDetailsActivity activity;
   private final int year;
   private final int month;
   private final int day;

   /**
    * The month here is one-based (1 means January) because the click handler subtracts one;
    * passing a zero-based month would open the picker one month early.
    */
   DetailsDatePickerListener(VisitAppointmentDetailsActivity activity, int year, int month, int day) {
      this.activity = activity;
      this.year = year;
      this.month = month;
      this.day = day;
   }

   @Override
   public void onClick(final View v) {
      // The dialog expects a zero-based month.
      DatePickerDialog datePickerDialog = new DatePickerDialog(activity, R.style.DatePickerDialog, new DetailsDateSetListener(this), year, month - 1, day);
      datePickerDialog.show();
   }
}
