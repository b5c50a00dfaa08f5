/*
 * Posts each WheelView selection in RentTypeListDialog as a TextEvent. Only the string is sent;
 * the index is dropped.
 */
package com.rennevel.dialog;

import com.rennevel.model.TextEvent;
import com.rennevel.smarkparking.components.OnValueChangedListener;
import de.greenrobot.event.EventBus;

class RentTypeListListener implements OnValueChangedListener {
    final RentTypeListDialog dialog;

    RentTypeListListener(RentTypeListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChanged(int index, String item) {
        EventBus.getDefault().post(new TextEvent(item));
    }
}
