package com.rennevel.smarkparking;

/**
 * EventBus payload with the location text that MainActivity shows in tvLoc.
 */
public class LocationEvent {
    String location;

    public LocationEvent(String location) {
        this.location = location;
    }

    public String getLocation() {
        return this.location;
    }
}
