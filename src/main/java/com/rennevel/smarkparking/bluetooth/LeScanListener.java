/*
 * Parses each pre-Lollipop scan callback and posts the result to ScanHandler as an ADD_DATA
 * message, so the device list changes only on the scan thread; a null parse is posted too and
 * dropped by addDevice.
 */
package com.rennevel.smarkparking.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Message;

class LeScanListener implements BluetoothAdapter.LeScanCallback {
    final DeviceScanService service;

    LeScanListener(DeviceScanService service) {
        this.service = service;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        BeaconDevice beaconsDevice = BeaconParser.parseBeacon(device, rssi, scanRecord);
        if (service.mHandler != null) {
            Message msg = service.mHandler.obtainMessage(DeviceScanService.MESSAGE_ADD_DATA, beaconsDevice);
            service.mHandler.sendMessage(msg);
        }
    }
}
