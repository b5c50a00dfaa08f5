/*
 * On each change of the entry picker, posts the entry at the new position as a StringEvent. The
 * entry comes from the list chosen by selectedTypeIndex, which CarNoTypeChangeListener keeps
 * current.
 */
package com.rennevel.dialog;

import android.widget.NumberPicker;

import com.rennevel.model.StringEvent;
import de.greenrobot.event.EventBus;

class CarNoNumberChangeListener implements NumberPicker.OnValueChangeListener {
    final CarNoPickerDialog dialog;

    CarNoNumberChangeListener(CarNoPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
        EventBus.getDefault().post(new StringEvent(dialog.carNoLists.get(dialog.selectedTypeIndex)[newValue]));
    }
}
