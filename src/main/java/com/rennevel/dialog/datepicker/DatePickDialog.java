/*
 * Adapts the platform date dialog so callers use months counted from 1: setDate subtracts one
 * before updateDate, and onClick adds one before handing the picked date on as strings. The dialog
 * opens on the current date.
 */
package com.rennevel.dialog.datepicker;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Date picker with OK and cancel; OK hands the picked date to the listener (month from 1).
 */
public class DatePickDialog extends DatePickerDialog {

    private OnDatePickedListener listener;

    public DatePickDialog(Context context) {
        this(context, Calendar.getInstance());
    }

    private DatePickDialog(Context context, Calendar today) {
        // The callback passed to the superclass is null, so the picked date reaches callers only
        // through listener.
        super(context, null, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    /** month counts from 1. */
    public void setDate(int year, int month, int day) {
        // Calendar months count from 0, so month 3 becomes index 2, the value for March.
        updateDate(year, month - 1, day);
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The superclass handling runs first; only the positive button, with a listener set, fires
        // onDatePicked.
        super.onClick(dialog, which);
        if (which == BUTTON_POSITIVE && listener != null) {
            DatePicker picker = getDatePicker();
            listener.onDatePicked(String.valueOf(picker.getYear()), String.valueOf(picker.getMonth() + 1),
                    String.valueOf(picker.getDayOfMonth()));
        }
    }
}
