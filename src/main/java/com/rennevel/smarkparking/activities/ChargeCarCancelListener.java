/*
 * Dialog button handler for the charge-car screen. Its click body is empty, so pressing the button
 * runs no code here.
 */
package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;

class ChargeCarCancelListener implements DialogInterface.OnClickListener {
    final ChargeCarActivity activity;

    ChargeCarCancelListener(ChargeCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog1, int which) {
    }
}
