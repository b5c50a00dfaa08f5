package com.rennevel.smarkparking;

/**
 * Empty EventBus signal; MainActivity restarts the location service to get a fresh location.
 */
public class LocationRefreshEvent {
    public LocationRefreshEvent() {

    }
}
