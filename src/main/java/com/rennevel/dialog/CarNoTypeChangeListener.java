/*
 * Handles the type picker. It records the new type index on the dialog, reloads the entry picker
 * with that type's list, and posts the entry the picker now shows as a StringEvent.
 */
package com.rennevel.dialog;

import android.widget.NumberPicker;

import com.rennevel.model.StringEvent;
import de.greenrobot.event.EventBus;

class CarNoTypeChangeListener implements NumberPicker.OnValueChangeListener {
    final CarNoPickerDialog dialog;
    final NumberPicker picker;

    CarNoTypeChangeListener(CarNoPickerDialog dialog, NumberPicker picker) {
        this.dialog = dialog;
        this.picker = picker;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
        dialog.selectedTypeIndex = newValue;
        picker.setMinValue(0);
        // Value 0 lies inside any new range, so resetting it first keeps it valid while the bounds
        // change.
        picker.setValue(0);
        // The order of the two calls depends on whether the list grows. Moving from max 4 to a
        // 3-entry list lowers max to 2 first, then swaps in the shorter array, so the array always
        // covers the range.
        if (dialog.carNoLists.get(newValue).length - 1 > picker.getMaxValue()) {
            picker.setDisplayedValues(dialog.carNoLists.get(newValue));
            picker.setMaxValue(dialog.carNoLists.get(newValue).length - 1);
        } else {
            picker.setMaxValue(dialog.carNoLists.get(newValue).length - 1);
            picker.setDisplayedValues(dialog.carNoLists.get(newValue));
        }
        if (dialog.carNoLists.get(newValue).length > 3) {
            picker.setValue(1);
        }

        // Nothing is posted when the first entry equals the literal compared here. Otherwise the
        // posted entry matches the picker's value: index 1 for lists longer than three, else index
        // 0.
        if (!dialog.carNoLists.get(newValue)[0].equals("无")) {
            if (dialog.carNoLists.get(newValue).length > 3) {
                EventBus.getDefault().post(new StringEvent(dialog.carNoLists.get(newValue)[1]));
            } else {
                EventBus.getDefault().post(new StringEvent(dialog.carNoLists.get(newValue)[0]));
            }
        }
    }
}
