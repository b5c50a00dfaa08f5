/*
 * Event with no data; on EventBus, its class alone is the signal.
 */
package com.rennevel.model;

public class EmptyEvent {
    public EmptyEvent() {
    }
}
