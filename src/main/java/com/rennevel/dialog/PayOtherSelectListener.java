/*
 * Posts each WheelView selection in PayOtherSelectDialog as a StringEvent. Only the string is
 * sent; the index is dropped.
 */
package com.rennevel.dialog;

import com.rennevel.model.StringEvent;
import com.rennevel.smarkparking.components.OnValueChangedListener;
import de.greenrobot.event.EventBus;

class PayOtherSelectListener implements OnValueChangedListener {
    final PayOtherSelectDialog dialog;

    PayOtherSelectListener(PayOtherSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChanged(int index, String item) {
        EventBus.getDefault().post(new StringEvent(item));
    }
}
