package com.rennevel.smarkparking;

/**
 * Empty EventBus signal, acted on only while the NOTIFICATION_RELOG intent extra is true.
 */
public class ReloginEvent {
    public ReloginEvent() {

    }
}
