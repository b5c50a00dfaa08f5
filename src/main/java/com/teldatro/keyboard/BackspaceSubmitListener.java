/*
 * Click handler for the keyboard's commit button; it clears a character through backspace and then
 * reports the number through submitNumber.
 */
package com.teldatro.keyboard;

import android.view.View;

class BackspaceSubmitListener implements android.view.View.OnClickListener {

    final VehicleKeyboard keyboard;

    BackspaceSubmitListener(VehicleKeyboard kb) {
        keyboard = kb;
    }

    @Override
    public void onClick(View v) {
        keyboard.backspace();
        keyboard.submitNumber();
    }

}
