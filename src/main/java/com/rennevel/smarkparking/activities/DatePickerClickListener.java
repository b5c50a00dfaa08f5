/*
 * Click handler for RenewMonthCardActivity that shows a month picker dialog styled with
 * DatePickerDialog.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.dialog.MonthPickerDialog;
import com.ruilang.smarkparking.R;

class DatePickerClickListener implements View.OnClickListener {
    final RenewMonthCardActivity activity;

    DatePickerClickListener(RenewMonthCardActivity activity1) {
        this.activity = activity1; 
    }
    @Override
    public void onClick(View arg0) {
        // The dialog is built on the first click and reused on later clicks, so the same instance
        // lives as long as this listener.
        if (datePicker == null) {
            datePicker = new MonthPickerDialog(activity, R.style.DatePickerDialog);
        }
        datePicker.show();
        
    }
    
    
    private MonthPickerDialog datePicker;
}
