/*
 * Handles messages for FragmentMain on the thread whose Looper it was created on. A message with
 * what equal to 4 makes a ParkingInfoManager call getConfirmlockV for the fragment's currentVno,
 * and the answer goes to LockStatusResultHandler. Other message codes do nothing.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.os.Handler;
import android.os.Message;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.managers.ParkingInfoManager;

class ParkingLockHandler extends Handler {
    final FragmentMain fragment;

    ParkingLockHandler(FragmentMain main) {
        super();
        this.fragment = main;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 4:
                ParkingInfoManager pim = new ParkingInfoManager(this.fragment.getActivity().getApplicationContext());
                Logger.debug("FragmentMain", "aiid = " + this.fragment.currentVno);
                pim.getConfirmlockV(this.fragment.currentVno, new LockStatusResultHandler(this));
            default:
        }
    }
}
