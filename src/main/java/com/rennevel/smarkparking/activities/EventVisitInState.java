package com.rennevel.smarkparking.activities;

/** Event: the new-visit screen's entering greeting. */
public class EventVisitInState extends GreetingState {
    public EventVisitInState(int enabled, int picIndex, String matter, String picName) {
        super(enabled, picIndex, matter, picName);
    }
}
