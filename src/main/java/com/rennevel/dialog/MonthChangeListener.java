/*
 * On every change of the month picker, posts its current value as an IntEvent; by the time this
 * runs, getValue already equals newValue.
 */
package com.rennevel.dialog;

import android.widget.NumberPicker;

import com.rennevel.model.IntEvent;
import de.greenrobot.event.EventBus;

class MonthChangeListener implements NumberPicker.OnValueChangeListener {
    final MonthPickerDialog dialog;
    final NumberPicker picker;

    MonthChangeListener(MonthPickerDialog dialog, NumberPicker picker) {
        this.dialog = dialog;
        this.picker = picker;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
        EventBus.getDefault().post(new IntEvent(picker.getValue()));
    }
}
