package com.rennevel.smarkparking.activities;

/** Event: the new-visit screen's leaving greeting. */
public class EventVisitOutState extends GreetingState {
    public EventVisitOutState(int enabled, int picIndex, String matter, String picName) {
        super(enabled, picIndex, matter, picName);
    }
}
