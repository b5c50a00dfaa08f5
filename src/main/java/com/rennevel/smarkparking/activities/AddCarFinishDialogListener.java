/*
 * Dialog button handler that closes the AddCarActivity it was built with, whatever button index is
 * passed, by calling finish on it.
 */
package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;

class AddCarFinishDialogListener implements DialogInterface.OnClickListener {
    final AddCarActivity activity;

    AddCarFinishDialogListener(AddCarActivity activity1) {
        this.activity = activity1; 
    }
    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        activity.finish();
        
    }
    

}
