package com.rennevel.smarkparking.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * One iBeacon advertisement as BeaconParser reads it from a scan record.
 */
public class BeaconDevice {
    public String name;
    /** proximity UUID, "xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx" in lower-case hex */
    public String uuid;
    public String mac;
    public int major;
    public int minor;
    /** signal strength at 1 m (dBm), as the beacon advertises it */
    public int txPower;
    public int rssi;
    public BluetoothDevice device;
}
