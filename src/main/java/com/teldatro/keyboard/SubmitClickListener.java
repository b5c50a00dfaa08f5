/*
 * Click handler that passes the current cell contents to VehicleKeyboard.submitNumber without
 * changing them.
 */
package com.teldatro.keyboard;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final VehicleKeyboard keyboard;

    SubmitClickListener(VehicleKeyboard kb) {
        keyboard = kb;
    }

    @Override
    public void onClick(View v) {
        keyboard.submitNumber();
    }
}
