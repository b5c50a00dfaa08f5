/*
 * Parses each API 21+ scan result and adds it to the list manager straight from the callback
 * rather than through ScanHandler; once destroy has nulled the manager, results are dropped.
 */
package com.rennevel.smarkparking.bluetooth;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

class ScanResultListener extends ScanCallback {

    final DeviceScanService service;

    ScanResultListener(DeviceScanService service) {
        super();
        this.service = service;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        BeaconDevice beaconsDevice = BeaconParser.parseBeacon(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
        if (service.mLeDeviceListAdapter != null) {
            service.mLeDeviceListAdapter.addDevice(beaconsDevice);
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        // A scan error occurred.
    }
}
