/*
 * Matches the beacons seen since the last pass against the booking records and, for each record
 * with a matching beacon, asks BookManager to act on that record's lock. Devices build up through
 * addDevice, checkResults runs the match, and the caller then clears the devices and installs the
 * next record list. A counter limits how often the area-entry toast is sent through
 * AreaEnterHandler.
 */
package com.rennevel.smarkparking.bluetooth;

import android.content.Context;
import android.os.Handler;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.BookRecordUtil.BookRecord;
import com.rennevel.sdk.managers.BookManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Do action for arrive the region!
 */
public class BeaconListManager {

    Context context;

    private ArrayList<BeaconDevice> devices;

    List<BookRecord> records;

    int offset = 0;
    /**
     * Starts at 9 so the first match raises it to 10 and shows the toast at once; after that the
     * toast repeats on every tenth match.
     */
    int counter = 9;

    /**
     * The handler binds to the looper of the thread that builds this manager, and the service
     * builds it in onCreate, so the toast runs on the main thread.
     */
    private Handler handler = new AreaEnterHandler(this);


    public BeaconListManager(Context context) {
        this.context = context;
        devices = new ArrayList<BeaconDevice>();
    }


    private void checkRecords() {
        Logger.debug("zy", "checkResults !");
        // With no records there is nothing to match, so no lock call is made.
        if (records == null || records.size() == 0)
            return;

        for (BookRecord record : records) {
            for (BeaconDevice device : getDevices()) {
                if (device != null) {

                    Logger.debug("zy", "mLeScanCallback uuid = " + device.uuid + " major = " + device.major + " minor = " + device.minor + " mac = " + device.device.getAddress());

                    String major = "" + device.major;
                    String minor = "" + device.minor;

                    // Record UUIDs must be stored in uppercase to match, because parsed UUIDs are
                    // lowercase hex; major and minor are compared as decimal strings, e.g. major
                    // 258 becomes "258".
                    if (record.uuid.equals(device.uuid.toUpperCase()) && major.equals(record.major) && minor.equals(record.minor)) {
                        counter++;
                        Logger.debug("zy", "calculateAccuracy = " + calculateAccuracy(device.txPower, device.rssi) + "mac = " + device.mac);
                        Logger.debug("zy", "do open lock!");
                        // The outcome of each lock call arrives later in its own
                        // BookResultListener, which keeps the matched record.
                        BookManager manager = new BookManager(context);
                        if (counter >= 10) {
                            handler.sendEmptyMessage(1);
                            counter = 0;
                        }
                        manager.lockParkload(record.pkloadid, record.id, 0, new BookResultListener(this, record));
                        // Only the first matching device triggers a lock call for a record in each
                        // pass.
                        break;
                    }
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Feeds only a log line here. The ratio of rssi to txPower picks the formula: rssi -50 with
     * txPower -59 gives about 0.847, returned as 0.847^10 ≈ 0.19; equal values give ratio 1 and
     * 0.89976 + 0.111 ≈ 1.011. An rssi of 0 returns -1.
     */
    protected double calculateAccuracy(int txPower, double rssi) {
        if (rssi == 0) {
            return -1.0; // if we cannot determine accuracy, return -1.
        }

        double ratio = rssi * 1.0 / txPower;
        if (ratio < 1.0) {
            return Math.pow(ratio, 10);
        } else {
            double accuracy = (0.89976) * Math.pow(ratio, 7.7095) + 0.111;
            return accuracy;
        }
    }

    public void checkResults() {
        checkRecords();
    }

    public void addDevice(BeaconDevice device) {
        if (device != null)
            devices.add(device);
    }

    public void setRecords(List<BookRecord> list) {
        records = list;
    }

    public ArrayList<BeaconDevice> getDevices() {
        return devices;
    }

    public void clearDevices() {
        devices.clear();
    }
}
