/*
 * Empty marker class; its instances hold no data or state.
 */
package com.rennevel.smarkparking.activities;

public class PayFailedEvent {
}
