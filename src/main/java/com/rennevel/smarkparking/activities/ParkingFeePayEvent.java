/*
 * Event type with no fields; an instance is only a signal.
 */
package com.rennevel.smarkparking.activities;

public class ParkingFeePayEvent {

}
