/*
 * Turns one raw BLE advertisement into a BeaconDevice, or null when none of its byte patterns
 * appear. It probes start offsets 2 to 5; two fixed patterns yield a placeholder device with zero
 * ids, and the remaining pattern anchors fixed offsets for the UUID, major, minor and txPower.
 */
package com.rennevel.smarkparking.bluetooth;

import android.bluetooth.BluetoothDevice;

public class BeaconParser {

    public static BeaconDevice parseBeacon(BluetoothDevice device, int rssi, byte[] scanRecord) {
        int index = 0;
        boolean found = false;
        // At each offset the first pattern is tested before the two placeholder patterns; a match
        // at offset i later reads up to byte i+24, so the record must hold at least i+25 bytes.
        for (index = 2; index <= 5; index++) {
            if ((scanRecord[index + 2] & 0xff) == 0x02 && (scanRecord[index + 3] & 0xff) == 0x15) {
                found = true;
                break;
            }

            else if ((scanRecord[index] & 0xff) == 0x2d && (scanRecord[index + 1] & 0xff) == 0x24 && (scanRecord[index + 2] & 0xff) == 0xbf && (scanRecord[index + 3] & 0xff) == 0x16) {
                BeaconDevice beaconsDevice = new BeaconDevice();
                // In the placeholder result, rssi, mac and name are left unset, and txPower takes
                // the signed value of the byte, so it is negative.
                beaconsDevice.major = 0;
                beaconsDevice.minor = 0;
                beaconsDevice.uuid = "00000000-0000-0000-0000-000000000000";
                beaconsDevice.txPower = (byte) 0xC9;
                beaconsDevice.device = device;
                return beaconsDevice;
            } else if ((scanRecord[index] & 0xff) == 0xad && (scanRecord[index + 1] & 0xff) == 0x77 && (scanRecord[index + 2] & 0xff) == 0x00 && (scanRecord[index + 3] & 0xff) == 0xc6) {
                BeaconDevice beaconsDevice = new BeaconDevice();
                beaconsDevice.major = 0;
                beaconsDevice.minor = 0;
                beaconsDevice.uuid = "00000000-0000-0000-0000-000000000000";
                beaconsDevice.txPower = (byte) 0xC9;
                beaconsDevice.device = device;
                return beaconsDevice;

            }
        }

        if (!found)
            return null;

        BeaconDevice beaconsDevice = new BeaconDevice();
        // Offsets follow the match at index i: UUID in bytes i+4 to i+19, major i+20 to i+21,
        // minor i+22 to i+23, txPower i+24. Each id is big-endian, e.g. bytes 0x01 0x02 give
        // 1*256+2 = 258.
        beaconsDevice.major = (scanRecord[index + 5 + 15] & 0xff) * 0x100 + (scanRecord[index + 6 + 15] & 0xff);
        beaconsDevice.minor = (scanRecord[index + 7 + 15] & 0xff) * 0x100 + (scanRecord[index + 8 + 15] & 0xff);
        // Read as a signed byte, so values of 0x80 and above become negative.
        beaconsDevice.txPower = (int) scanRecord[index + 9 + 15];
        beaconsDevice.rssi = rssi;

        byte[] u = new byte[16];
        System.arraycopy(scanRecord, index + 4, u, 0, 16);
        String uuid = toHexString(u);
        // The 32 lowercase hex digits are split 8-4-4-4-12 into the usual UUID form.
        beaconsDevice.uuid = uuid.substring(0, 8) + "-" + uuid.substring(8, 12) + "-" + uuid.substring(12, 16) + "-" + uuid.substring(16, 20) + "-" + uuid.substring(20, 32);
        beaconsDevice.device = device;
        if (device != null) {
            beaconsDevice.mac = device.getAddress();
            beaconsDevice.name = device.getName();
        }
        return beaconsDevice;
    }

    /**
     * Each byte becomes two lowercase hex digits, zero-padded, e.g. 0x0A becomes "0a"; null or
     * empty input returns null.
     */
    private static String toHexString(byte[] arrayBytes) {
        StringBuilder sb = new StringBuilder("");
        if (arrayBytes != null && arrayBytes.length > 0) {
            for (int i = 0; i < arrayBytes.length; i++) {
                String tmp = Integer.toHexString(arrayBytes[i] & 0xFF);
                if (tmp.length() < 2) sb.append(0);
                sb.append(tmp);
            }

            return sb.toString();
        } else {
            return null;
        }
    }
}
