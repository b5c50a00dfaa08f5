/*
 * Carries no data; posting it on the EventBus makes DeviceScanService stop scanning.
 */
package com.rennevel.smarkparking.bluetooth;

public class ScanEvent {


}
