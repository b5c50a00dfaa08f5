package com.rennevel.smarkparking.activities;

/** Event: the visit-details screen's entering greeting. */
public class DetailsEventInState extends GreetingState {
    public DetailsEventInState(int enabled, int picIndex, String matter, String picName) {
        super(enabled, picIndex, matter, picName);
    }
}
