/*
 * Dismiss callback registered on the keyboard popup; onDismiss does nothing, so closing the popup
 * runs no extra work here.
 */
package com.teldatro.keyboard;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final VehicleKeyboard keyboard;

    PopupDismissListener(VehicleKeyboard kb) {
        keyboard = kb;
    }

    @Override
    public void onDismiss() {
    }
}
