/*
 * PopupWindow subclass that keeps a reference to its VehicleKeyboard; its setTouchInterceptor only
 * passes the call on to PopupWindow.
 */
package com.teldatro.keyboard;

import android.view.View;
import android.widget.PopupWindow;

class KeyboardPopupWindow extends PopupWindow {
    final VehicleKeyboard keyboard;

    KeyboardPopupWindow(VehicleKeyboard kb, View contentView, int width,
                        int height) {
        super(contentView, width, height);
        keyboard = kb;
    }

    @Override
    public void setTouchInterceptor(View.OnTouchListener l) {
        super.setTouchInterceptor(l);
    }
}
