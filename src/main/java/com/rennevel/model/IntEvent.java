/*
 * Event carrying one int; MonthChangeListener posts one for each picked month count.
 */
package com.rennevel.model;

public class IntEvent {
    int value;

    public IntEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
