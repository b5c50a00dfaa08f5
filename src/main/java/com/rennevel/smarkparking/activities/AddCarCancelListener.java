/*
 * Dialog button handler that closes the add-car screen whichever button it is attached to.
 */
package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;

class AddCarCancelListener implements DialogInterface.OnClickListener{
    final AddCarActivity activity;

    AddCarCancelListener(AddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
