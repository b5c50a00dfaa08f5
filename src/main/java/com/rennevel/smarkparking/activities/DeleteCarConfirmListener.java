/*
 * Runs on the confirm button of the delete-car dialog. It asks a new CarsManager to delete the
 * given car for the current user role and closes the dialog right away. The outcome arrives later
 * in DeleteCarResultListener, which reaches the activity through this object.
 */
package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.rennevel.sdk.managers.CarsManager;
import com.rennevel.smarkparking.AppApplication;

class DeleteCarConfirmListener implements DialogInterface.OnClickListener {
    final ChargeCarActivity activity;
    final String carNo;
    final AlertDialog dialog;

    DeleteCarConfirmListener(ChargeCarActivity activity, String carNo, AlertDialog dialog) {
        this.activity = activity;
        this.carNo = carNo;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog1, int which) {
        CarsManager cm = new CarsManager(activity.getApplicationContext());
        cm.deleteCar(carNo, AppApplication.getRole(), new DeleteCarResultListener(this));
        dialog.dismiss();
    }
}
