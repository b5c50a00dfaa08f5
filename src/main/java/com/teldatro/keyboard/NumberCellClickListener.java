/*
 * Selects a plate cell when it is tapped, by the user or through performClick from
 * VehicleKeyboard, and swaps the KeyboardView layout to suit that cell. The first cell gets
 * provinces, the second city codes, the last the extra layout, and the rest digits. Only one cell
 * is activated at a time.
 */
package com.teldatro.keyboard;

import android.view.View;
import android.widget.TextView;

import com.ruilang.smarkparking.R;

class NumberCellClickListener implements View.OnClickListener {
    final VehicleKeyboard keyboard;

    NumberCellClickListener(VehicleKeyboard kb) {
        keyboard = kb;
    }

    @Override
    public void onClick(View v) {
        if (keyboard.selectedCell != null) {
            keyboard.selectedCell.setActivated(false);
        }
        // selectedCell is where KeyboardKeyListener writes and where selectNext and backspace
        // start from.
        keyboard.selectedCell = (TextView) v;
        keyboard.selectedCell.setActivated(true);
        int i = v.getId();
        if (i == R.id.keyboard_number_0) {
            // keyboardId records the layout now shown, so setKeyboard runs only when the layout
            // actually changes.
            if (keyboard.keyboardId != R.xml.keyboard_province) {
                keyboard.keyboardId = R.xml.keyboard_province;
                keyboard.keyboardView.setKeyboard(keyboard.provinceKeyboard);
            }
        } else if (i == R.id.keyboard_number_1) {
            if (keyboard.keyboardId != R.xml.keyboard_city_code) {
                keyboard.keyboardId = R.xml.keyboard_city_code;
                keyboard.keyboardView.setKeyboard(keyboard.cityKeyboard);
            }
        } else if (i == R.id.keyboard_number_6) {
            if (keyboard.keyboardId != R.xml.keyboard_number_extra) {
                keyboard.keyboardId = R.xml.keyboard_number_extra;
                keyboard.keyboardView.setKeyboard(keyboard.extraKeyboard);
            }
        } else {
            if (keyboard.keyboardId != R.xml.keyboard_number) {
                keyboard.keyboardId = R.xml.keyboard_number;
                keyboard.keyboardView.setKeyboard(keyboard.numberKeyboard);
            }
        }
        // Keys and view are redrawn even when the layout did not change.
        keyboard.keyboardView.invalidateAllKeys();
        keyboard.keyboardView.invalidate();
    }
}
