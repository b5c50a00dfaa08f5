/*
 * Handles each key press from the KeyboardView. It writes the pressed character into the selected
 * plate cell, rebuilds the seven-cell text and posts it on the EventBus as a LabelHolder. It then
 * moves the selection to the next cell through selectNext.
 */
package com.teldatro.keyboard;

import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.rennevel.sdk.Logger;
import com.rennevel.smarkparking.activities.LabelHolder;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

class KeyboardKeyListener extends KeyActionListener {
    final VehicleKeyboard keyboard;

    KeyboardKeyListener(VehicleKeyboard kb) {
        keyboard = kb;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // codes from 400 up pick a character from the province string resource
        if (primaryCode >= 400) {
            // Code 401 maps to index 0 of the province string, 402 to index 1, and so on.
            primaryCode = keyboard.context.getString(R.string.province)
                    .charAt(primaryCode - 401);
        }
        Log.d("devone", "mSelectedTextView  = " + keyboard.selectedCell);
        keyboard.selectedCell.setText(Character.toString((char) primaryCode));
        StringBuilder temp = new StringBuilder();
        for (TextView cell : keyboard.cells) {
            // An empty cell adds a space, so each character stays at its own cell's index.
            if (TextUtils.isEmpty(cell.getText())) {
                temp.append(" ");
            } else {
                temp.append(cell.getText());
            }
            // Posted inside the loop, so subscribers receive the growing prefix once per cell,
            // seven posts per key.
            EventBus.getDefault().post(new LabelHolder(temp.toString()));
            Logger.debug("devtwo", "temp = " + temp.length());
        }
        // Reaches 7 when every cell added exactly one character, and the full text is then posted
        // once more.
        if (temp.length() == 7) {
            EventBus.getDefault().post(new LabelHolder(temp.toString()));
        }
        keyboard.selectNext();
    }

}
