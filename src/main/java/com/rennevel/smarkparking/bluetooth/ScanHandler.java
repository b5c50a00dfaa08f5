/*
 * Runs scan-control messages on the service's HandlerThread, so scanning, record updates and list
 * changes from LeScanListener happen one at a time on that thread. Reset and filter clear the
 * queue and reschedule, forming a loop of one start followed by a filter pass every second.
 */
package com.rennevel.smarkparking.bluetooth;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.BookRecordUtil.BookRecord;

import java.util.List;

class ScanHandler extends Handler {

    final DeviceScanService service;

    ScanHandler(DeviceScanService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case DeviceScanService.MESSAGE_SCAN_START:
                Logger.debug("zy", "handleMessage MESSAGE_SCAN_START");
                service.scanLeDevice(true);
                break;
            case DeviceScanService.MESSAGE_SCAN_STOP:
                Logger.debug("zy", "handleMessage MESSAGE_SCAN_STOP");
                service.scanLeDevice(false);
                break;

            case DeviceScanService.MESSAGE_SCAN_RESET:
                Logger.debug("zy", "handleMessage MESSAGE_SCAN_RESET");
                // The scan is stopped before the new list is stored and a fresh start queued, so
                // the new start never overlaps the old scan.
                service.scanLeDevice(false);
                service.mRecord = (List<BookRecord>) msg.obj;

                removeCallbacksAndMessages(null);
                sendEmptyMessage(DeviceScanService.MESSAGE_SCAN_START);
                break;

            case DeviceScanService.MESSAGE_SCAN_FILTER:
                Logger.debug("zy", "handleMessage MESSAGE_SCAN_FILTER");
                // Order matters: the pass checks the records installed by the previous pass, then
                // clears the devices and installs mRecord for the next one. After a reset at time
                // t, the pass at t+2 s still checks the old list (null at first) and the pass at
                // t+3 s is the first to use the new one.
                service.mLeDeviceListAdapter.checkResults();
                service.mLeDeviceListAdapter.clearDevices();
                service.mLeDeviceListAdapter.setRecords(service.mRecord);
                // Clearing the queue also drops ADD_DATA messages not yet handled, before the next
                // pass is set 1 s ahead.
                removeCallbacksAndMessages(null);
                sendEmptyMessageDelayed(DeviceScanService.MESSAGE_SCAN_FILTER, 1000);
                break;

            case DeviceScanService.MESSAGE_SCAN_DESTROY:
                Logger.debug("zy", "handleMessage MESSAGE_SCAN_DESTROY");
                removeCallbacksAndMessages(null);
                getLooper().quit();
                // With mHandler null, later scan callbacks and retries skip posting to the quit
                // looper.
                service.mHandler = null;
                service.scanLeDevice(false);
                service.mLeDeviceListAdapter = null;
                break;


            case DeviceScanService.MESSAGE_ADD_DATA:
                Logger.debug("zy", "handleMessage MESSAGE_ADD_DATA");
                BeaconDevice device = (BeaconDevice) msg.obj;
                service.mLeDeviceListAdapter.addDevice(device);
                break;
        }
    }
}
