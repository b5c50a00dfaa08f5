/*
 * Opens a styled DatePickerDialog for VisitAddActivity at the stored year, month and day, and
 * routes the chosen date to a DateSetListener that validates it and fills the date field.
 */
package com.rennevel.smarkparking.activities;

import android.app.DatePickerDialog;
import android.view.View;

import com.ruilang.smarkparking.R;

class DatePickerClickListener2 implements View.OnClickListener {
   final VisitAddActivity activity;
   private final int year;
   private final int month;
   private final int day;

   DatePickerClickListener2(VisitAddActivity activity, int year, int month, int day) {
      this.activity = activity;
      this.year = year;
      this.month = month;
      this.day = day;
   }

   @Override
   public void onClick(final View v) {
      // The stored month goes in unchanged, so the caller must supply the zero-based month the
      // dialog expects; DetailsDatePickerListener instead takes a one-based month and subtracts
      // one.
      DatePickerDialog datePickerDialog = new DatePickerDialog(activity, R.style.DatePickerDialog, new DateSetListener(this), year, month, day);
      datePickerDialog.show();
   }
}
