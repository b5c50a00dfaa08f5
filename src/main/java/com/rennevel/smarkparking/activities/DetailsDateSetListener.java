/*
 * Handles a date chosen on VisitAppointmentDetailsActivity. It formats the date as yyyy-MM-dd and
 * compares it with the start of today, then either shows a toast for a past day or puts the text
 * into time_name_tv.
 */
package com.rennevel.smarkparking.activities;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import com.rennevel.sdk.Logger;
import com.ruilang.smarkparking.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

class DetailsDateSetListener implements DatePickerDialog.OnDateSetListener {
   final DetailsDatePickerListener parent;

   DetailsDateSetListener(DetailsDatePickerListener parent) {
      this.parent = parent;
   }

   public void onDateSet(final DatePicker view, final int year, final int month, final int day) {
      // The picker month is zero-based, hence the +1, and both fields are padded to two digits;
      // for example, month 10 and day 3 become "-11-03".
      final String selectedDate = year + "-" + String.format("%02d", (month + 1)) + "-" + String.format("%02d", day);
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
      try {
         long oldtime = format.parse(selectedDate).getTime();
         Logger.debug("devuser", "oldtime = " + oldtime);
         Calendar now = Calendar.getInstance();
         // Clearing the hour, minute, second and millisecond fields reduces now to local midnight,
         // so the check compares whole days and a date of today is accepted.
         now.set(Calendar.HOUR_OF_DAY, 0);
         now.set(Calendar.MINUTE, 0);
         now.set(Calendar.SECOND, 0);
         now.set(Calendar.MILLISECOND, 0);
         long newtime = now.getTimeInMillis();
         // Only a strictly earlier day triggers the visit_add_info toast and leaves the field as
         // it was.
         if (newtime > oldtime) {
            Toast.makeText(parent.activity.getApplicationContext(), R.string.visit_add_info, Toast.LENGTH_SHORT).show();
         } else {
            parent.activity.time_name_tv.setText(selectedDate);
         }
      } catch (ParseException e) {
         // The string is parsed with the pattern it was built in; if parsing does fail, only the
         // stack trace is printed and the field stays unchanged.
         e.printStackTrace();
      }
   }
}
