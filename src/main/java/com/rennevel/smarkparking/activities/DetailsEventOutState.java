package com.rennevel.smarkparking.activities;

/** Event: the visit-details screen's leaving greeting. */
public class DetailsEventOutState extends GreetingState {
    public DetailsEventOutState(int enabled, int picIndex, String matter, String picName) {
        super(enabled, picIndex, matter, picName);
    }
}
