/*
 * Button handler for the navigation dialog whose onClick body is empty, so pressing the button has
 * no effect beyond what the dialog does itself.
 */
package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;

class NavDialogCancelListener implements DialogInterface.OnClickListener{
    final ParkingHistoryActivity activity;

    NavDialogCancelListener(ParkingHistoryActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
