/*
 * Posts each WheelView selection in RentTypeDialog as a CodeLabel that carries both the zero-based
 * index and the chosen string.
 */
package com.rennevel.dialog;

import com.rennevel.smarkparking.activities.CodeLabel;
import com.rennevel.smarkparking.components.OnValueChangedListener;
import de.greenrobot.event.EventBus;

class RentTypeListener implements OnValueChangedListener {
    final RentTypeDialog dialog;

    RentTypeListener(RentTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChanged(int index, String item) {
        EventBus.getDefault().post(new CodeLabel(index, item));
    }
}
