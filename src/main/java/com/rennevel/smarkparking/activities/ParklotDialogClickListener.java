/*
 * Button handler of the navigation dialog for one parking lot. Each click asks a new
 * ParkinglotsManager for the lot with the stored parklotId, and NavParklotsResultListener
 * continues the navigation from the response.
 */
package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;

import com.rennevel.sdk.managers.ParkinglotsManager;

class ParklotDialogClickListener implements DialogInterface.OnClickListener{
    final ParkingHistoryActivity activity;
    final String parklotId;

    ParklotDialogClickListener(ParkingHistoryActivity activity, String parklotId) {
        this.activity = activity;
        this.parklotId = parklotId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new ParkinglotsManager(activity.getApplicationContext()).getParkinglotById(parklotId,new NavParklotsResultListener(this));
    }
}
